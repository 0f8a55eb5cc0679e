/*
 * Receives the colored artwork load started by ColoredWidgetLoader and passes the outcome to
 * WidgetCardColored.updateWidget for the loader's widget id, together with the service's playback
 * state at that moment.
 */
package com.pelvefen.music.activities.appwidgets;

import android.graphics.drawable.Drawable;

import com.pelvefen.music.R;

import androidx.core.content.ContextCompat;
import unnamed.ColoredArtwork;
import com.bumptech.glide.request.transition.Transition;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.request.target.CustomTarget;

public final class ColoredWidgetTarget extends CustomTarget {
    public final ColoredWidgetLoader loader;


    public ColoredWidgetTarget(ColoredWidgetLoader loader, int size, int width, int height) {
        super(width, height);
        this.loader = loader;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        ColoredArtwork artwork = (ColoredArtwork) resource;
        WidgetCardColored.updateWidget(loader.widget, loader.service, loader.manager, loader.appWidgetId, artwork.bitmap, artwork.color, loader.service.isPlaying());
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        // On failure the widget is still redrawn, using the widget's default artwork and the
        // widget_default_color resource, so the previous song's image and color are replaced
        // rather than left in place.
        WidgetCardColored.updateWidget(loader.widget, loader.service, loader.manager, loader.appWidgetId, loader.widget.getDefaultArtwork(loader.service), ContextCompat.getColor(loader.service, R.color.widget_default_color), loader.service.isPlaying());
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }
}
