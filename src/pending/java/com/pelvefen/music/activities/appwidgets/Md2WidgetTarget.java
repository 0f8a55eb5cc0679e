/*
 * Receives the bitmap load started by Md2WidgetLoader and redraws that loader's widget id through
 * WidgetMd2.updateWidget, using the loaded bitmap or, on failure, the widget's default artwork.
 */
package com.pelvefen.music.activities.appwidgets;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.request.target.CustomTarget;

public final class Md2WidgetTarget extends CustomTarget {
    public final Md2WidgetLoader loader;


    @Override
    public void onResourceReady(Object resource, Transition transition ) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        Bitmap bitmap = (Bitmap) resource;
        WidgetMd2.updateWidget(loader.widget, loader.service, loader.appWidgetId, loader.appWidgetManager, bitmap);
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        WidgetMd2.updateWidget(this.loader.widget, this.loader.service, this.loader.appWidgetId, this.loader.appWidgetManager, this.loader.widget.getDefaultArtwork(this.loader.service));
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    public Md2WidgetTarget(Md2WidgetLoader loader, int width, int height){
        super(width, height);
        this.loader = loader;
    }
}
