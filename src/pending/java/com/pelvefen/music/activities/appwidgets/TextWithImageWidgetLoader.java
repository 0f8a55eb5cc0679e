package com.pelvefen.music.activities.appwidgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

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
 * Starts one artwork load whose result is applied to every id in appWidgetIds.
 */
public final class TextWithImageWidgetLoader implements Runnable {
    public final WidgetTextWithImage widget;
    public final MusicService service;
    public final android.widget.RemoteViews views;
    public final int[] appWidgetIds;


    @Override
    public final void run() {
        ImageTarget<Bitmap> previous = this.widget.target ;
        // Cancels the earlier load, so a stale result cannot replace newer artwork.
        if (previous != null) {
            ImageLoader.with((Context) this.service).clear(previous);
        }
        // getDimension gives pixels that are already scaled for density.
        float cornerRadius = this.service.getResources().getDimension(R.dimen.widget_artwork_corner_radius);
        // Fixed at 192 × 192 px, whatever the density.
        ImageTarget<Bitmap> target = new TextWithImageWidgetTarget(this, 192, 192);
        ArtworkRequests requests = ArtworkRequests.INSTANCE;
        ImageRequestManager glide = ImageLoader.with((Context)this.service);
        NullChecks.checkExpressionNotNull(glide, "Glide.with(service)");
        // Uses the same centre-crop and all-corner rounding as Md2WidgetLoader.
        ImageRequest request = (ImageRequest) ArtworkRequests.bitmapRequest(requests, glide, this.service.getCurrentSong(), (Context) this.service, null, false, 24).transform(new CombinedTransformation(new CenterCropTransformation(), new RoundedCornerTransform(cornerRadius, 0, RoundedCornerTransform.Corners.ALL)));
        request.into(target);
        // Stored only after into() has started the load, so the next run can clear it.
        this.widget.target = target;
    }

    public TextWithImageWidgetLoader(WidgetTextWithImage widget, MusicService service, RemoteViews views, int[] appWidgetIds) {
        this.widget = widget;
        this.service = service;
        this.views = views;
        this.appWidgetIds = appWidgetIds;
    }
}
