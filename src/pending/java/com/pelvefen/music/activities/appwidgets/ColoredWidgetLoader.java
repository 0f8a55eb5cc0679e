package com.pelvefen.music.activities.appwidgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.pelvefen.music.service.MusicService;

import unnamed.ArtworkOptions;
import unnamed.ArtworkRequests;
import unnamed.ColoredArtwork;
import unnamed.CommonExtensions;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.ImageRequestManager;
import unnamed.ImageTarget;
import unnamed.NullChecks;
import unnamed.RequestDefaults;
import unnamed.RequestSettings;
import unnamed.RoundingUtils;

/**
 * Loads artwork for one WidgetCardColored id; runs as a task posted to the service.
 */
public final class ColoredWidgetLoader implements Runnable {
    public final MusicService service;
    public final int appWidgetId;
    public final AppWidgetManager manager;

    public final WidgetCardColored widget;

    @Override
    public final void run() {
        // The artwork edge is 68dp converted to pixels, e.g. 68 × 2.75 density = 187 px.
        int size = RoundingUtils.roundToInt(CommonExtensions.dpToPx((float)68, this.service));

        ImageTarget<ColoredArtwork> previous = widget.target ;
        // Clearing the earlier target cancels its load, so a late result cannot overwrite this
        // newer one.
        if (previous != null) {
            ImageLoader.with((Context) this.service).clear(previous);
        }
        // Square target with the computed size on both sides.
        ColoredWidgetTarget target = new ColoredWidgetTarget(this, size, size, size);
        ArtworkRequests requests = ArtworkRequests.INSTANCE;
        ImageRequestManager glide = ImageLoader.with((Context) this.service);
        NullChecks.checkExpressionNotNull(glide, "Glide.with(service)");
        ImageRequest request = (ImageRequest) RequestDefaults.applyDefaults(ArtworkRequests.coloredRequest(requests, CommonExtensions.asColoredArtwork(glide), this.service.getCurrentSong(), (Context)this.service, null, 8));
        ArtworkOptions options = ArtworkOptions.INSTANCE;
        // The target is stored only after into() has started the load, so the next loader can
        // clear it.
        request.applySettings(RequestSettings.option(ArtworkOptions.FLAG, true)).into((ImageTarget) target);
        ((WidgetCardColored)this.widget).target = (ImageTarget) target;
    }

    public ColoredWidgetLoader(WidgetCardColored widget, MusicService service, AppWidgetManager manager, int appWidgetId) {
        this.widget = widget;
        this.service = service;
        this.manager = manager;
        this.appWidgetId = appWidgetId;
    }
}
