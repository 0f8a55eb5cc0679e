/*
 * Loads the current song's artwork as a 192 by 192 bitmap for one Md2 widget id, center-cropped
 * and then given rounded corners, and passes it to WidgetMd2.updateWidget through Md2WidgetTarget.
 * run() first clears the earlier load registered for the same id in the widget's targets array, so
 * only the newest request can redraw that widget. It then starts the new load and records its
 * target.
 */
package com.pelvefen.music.activities.appwidgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.pelvefen.music.R;
import com.pelvefen.music.service.MusicService;

import unnamed.ArtworkRequests;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;
import kotlin.jvm.internal.Intrinsics;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public final class Md2WidgetLoader implements Runnable {
    public final WidgetMd2 widget;

    public final MusicService service;
    public final int appWidgetId;
    public final AppWidgetManager appWidgetManager;

    public Md2WidgetLoader(WidgetMd2 widget, MusicService service, int appWidgetId, AppWidgetManager appWidgetManager) {
        this.widget = widget;
        this.service = service;
        this.appWidgetId = appWidgetId;
        this.appWidgetManager = appWidgetManager;
    }

    @Override
    public final void run() {
        Target<Bitmap> previous = this.widget.targets.get(this.appWidgetId);
        if (previous != null) {
            Glide.with((Context)service).clear(previous);
        }
        // The corner radius comes from a dimension resource in pixels and is truncated by the int
        // cast, so 12.7 px becomes 12.
        float cornerRadius = this.service.getResources().getDimension(R.dimen.widget_artwork_corner_radius);
        Target<Bitmap> target = new Md2WidgetTarget(this, 192, 192);
        ArtworkRequests requests = ArtworkRequests.INSTANCE;
        RequestManager glide = Glide.with((Context)this.service);
        Intrinsics.checkNotNullExpressionValue(glide, "Glide.with(service)");
        // CenterCrop runs before the rounded corners, so the corners are cut into the image after
        // it has been cropped square instead of being cropped away.
        RequestBuilder request = (RequestBuilder) ArtworkRequests.bitmapRequest(requests, glide, this.service.getCurrentSong(), (Context) this.service, null, false, 24).transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation((int) cornerRadius, 0, RoundedCornersTransformation.CornerType.ALL)));
        request.into(target);
        // Stored after the load has started, so the next loader for this id can clear it.
        this.widget.targets.put(this.appWidgetId, target);
    }
}
