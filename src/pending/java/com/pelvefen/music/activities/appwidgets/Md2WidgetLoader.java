package com.pelvefen.music.activities.appwidgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.pelvefen.music.R;
import com.pelvefen.music.service.MusicService;

import unnamed.ArtworkRequests;
import unnamed.CenterCropTransformation;
import unnamed.CombinedTransformation;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.ImageRequestManager;
import unnamed.ImageTarget;
import unnamed.NullChecks;
import unnamed.RoundedCornerTransform;

/**
 * Starts the artwork load for one WidgetMd2 id; runs as a task posted to the service.
 */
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
        ImageTarget<Bitmap> previous = this.widget.target ;
        // Cancels the earlier load, so its result cannot overwrite the newer song's artwork.
        if (previous != null) {
            ImageLoader.with((Context)service).clear(previous);
        }
        // getDimension returns pixels that are already scaled for screen density.
        float cornerRadius = this.service.getResources().getDimension(R.dimen.widget_artwork_corner_radius);
        // Fixed at 192 × 192 px and not scaled by density, unlike the 68dp size in
        // WidgetCardColored.
        ImageTarget<Bitmap> target = new Md2WidgetTarget(this, 192, 192);
        ArtworkRequests requests = ArtworkRequests.INSTANCE;
        ImageRequestManager glide = ImageLoader.with((Context)this.service);
        NullChecks.checkExpressionNotNull(glide, "Glide.with(service)");
        // The bitmap is centre-cropped and then rounded on all four corners using the radius
        // above.
        ImageRequest request = (ImageRequest) ArtworkRequests.bitmapRequest(requests, glide, this.service.getCurrentSong(), (Context) this.service, null, false, 24).transform(new CombinedTransformation(new CenterCropTransformation(), new RoundedCornerTransform(cornerRadius, 0, RoundedCornerTransform.Corners.ALL)));
        request.into(target);
        // Stored after the load has started, so the next loader can clear it.
        this.widget.target = target;
    }
}
