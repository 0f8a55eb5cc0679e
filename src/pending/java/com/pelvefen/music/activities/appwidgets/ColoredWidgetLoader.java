/*
 * Loads the current song's artwork, paired with a color, for one colored-card widget id and sends
 * the result to that widget's redraw. run() first clears any load still registered for the same id
 * in the widget's targets array. It then builds a square target sized from 68 dp, starts a colored
 * artwork request through Glide and records the new target under the id. The target later calls
 * WidgetCardColored.updateWidget with either the loaded bitmap and color or the defaults.
 */
package com.pelvefen.music.activities.appwidgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.pelvefen.music.service.MusicService;

import unnamed.ArtworkOptions;
import unnamed.ArtworkRequests;
import unnamed.ColoredArtwork;
import unnamed.CommonExtensions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RequestDefaults;
import com.bumptech.glide.request.RequestOptions;
import kotlin.math.MathKt;

public final class ColoredWidgetLoader implements Runnable {
    public final MusicService service;
    public final int appWidgetId;
    public final AppWidgetManager manager;

    public final WidgetCardColored widget;

    @Override
    public final void run() {
        // The same rounded pixel value is used for both sides, so the artwork is requested as a
        // square; a result of 101.5 px would become 102.
        int size = MathKt.roundToInt(CommonExtensions.dpToPx((float)68, this.service));

        Target<ColoredArtwork> previous = this.widget.targets.get(this.appWidgetId);
        if (previous != null) {
            // Clearing the older request stops its callback from redrawing this id after the newer
            // one does; the target's onLoadCleared does nothing, so the widget keeps its current
            // image in the meantime.
            Glide.with((Context) this.service).clear(previous);
        }
        ColoredWidgetTarget target = new ColoredWidgetTarget(this, size, size, size);
        ArtworkRequests requests = ArtworkRequests.INSTANCE;
        RequestManager glide = Glide.with((Context) this.service);
        Intrinsics.checkNotNullExpressionValue(glide, "Glide.with(service)");
        RequestBuilder request = (RequestBuilder) RequestDefaults.applyDefaults(ArtworkRequests.coloredRequest(requests, CommonExtensions.asColoredArtwork(glide), this.service.getCurrentSong(), (Context)this.service, null, 8));
        ArtworkOptions options = ArtworkOptions.INSTANCE;
        // The target is stored only after into() has started the load, so the next loader for this
        // id can clear it.
        request.apply(RequestOptions.option(ArtworkOptions.FLAG, true)).into((Target) target);
        this.widget.targets.put(this.appWidgetId, (Target) target);
    }

    public ColoredWidgetLoader(WidgetCardColored widget, MusicService service, AppWidgetManager manager, int appWidgetId) {
        this.widget = widget;
        this.service = service;
        this.manager = manager;
        this.appWidgetId = appWidgetId;
    }
}
