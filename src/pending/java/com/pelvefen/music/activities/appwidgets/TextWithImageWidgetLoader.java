/*
 * Loads rounded, center-cropped 192 by 192 artwork for the current song and hands it, with a
 * prepared RemoteViews, to every id of the text-with-image widget at once. Unlike the per-id
 * loaders, one request covers the whole id array, so the widget keeps a single target field. run()
 * clears whatever load that field still holds, starts the new request and stores its target there.
 */
package com.pelvefen.music.activities.appwidgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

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

public final class TextWithImageWidgetLoader implements Runnable {
    public final WidgetTextWithImage widget;
    public final MusicService service;
    /**
     * Built by WidgetTextWithImage.onUpdate and carried unchanged to the target, which passes it
     * on to updateWidget.
     */
    public final android.widget.RemoteViews views;
    public final int[] appWidgetIds;


    @Override
    public final void run() {
        Target<Bitmap> previous = this.widget.target ;
        if (previous != null) {
            Glide.with((Context) this.service).clear(previous);
        }
        float cornerRadius = this.service.getResources().getDimension(R.dimen.widget_artwork_corner_radius);
        Target<Bitmap> target = new TextWithImageWidgetTarget(this, 192, 192);
        ArtworkRequests requests = ArtworkRequests.INSTANCE;
        RequestManager glide = Glide.with((Context)this.service);
        Intrinsics.checkNotNullExpressionValue(glide, "Glide.with(service)");
        RequestBuilder request = (RequestBuilder) ArtworkRequests.bitmapRequest(requests, glide, this.service.getCurrentSong(), (Context) this.service, null, false, 24).transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation((int) cornerRadius, 0, RoundedCornersTransformation.CornerType.ALL)));
        request.into(target);
        // Stored after into() so the next run can clear this load; because all ids share this one
        // field, a newer update for any set of ids replaces it.
        this.widget.target = target;
    }

    public TextWithImageWidgetLoader(WidgetTextWithImage widget, MusicService service, RemoteViews views, int[] appWidgetIds) {
        this.widget = widget;
        this.service = service;
        this.views = views;
        this.appWidgetIds = appWidgetIds;
    }
}
