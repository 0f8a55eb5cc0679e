/*
 * Receives the single bitmap load started by TextWithImageWidgetLoader and redraws all of that
 * loader's widget ids through WidgetTextWithImage.updateWidget, reusing the loader's RemoteViews.
 */
package com.pelvefen.music.activities.appwidgets;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.request.target.CustomTarget;

public final class TextWithImageWidgetTarget extends CustomTarget {
    public final TextWithImageWidgetLoader loader;

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        Bitmap bitmap = (Bitmap) resource;
        WidgetTextWithImage.updateWidget(loader.widget, loader.service, loader.views, bitmap, loader.appWidgetIds);
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        // A failed load still redraws every id and falls back to the widget's default artwork, so
        // the views do not keep an earlier song's image.
        WidgetTextWithImage.updateWidget(this.loader.widget, this.loader.service, this.loader.views, this.loader.widget.getDefaultArtwork(this.loader.service), this.loader.appWidgetIds);
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    public TextWithImageWidgetTarget(TextWithImageWidgetLoader loader, int width, int height) {
        super(width, height);
        this.loader = loader;
    }
}
