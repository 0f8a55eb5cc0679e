package com.pelvefen.music.glide;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

/**
 * Use this where a failed load should leave the previous drawable in place instead of an error
 * drawable.
 */
public final class IgnoreErrorDrawableImageViewTarget extends DrawableImageViewTarget {
   // Load failures are ignored so the view keeps what it currently shows.
   @Override
   public void onLoadFailed(Drawable errorDrawable) {
   }

   public IgnoreErrorDrawableImageViewTarget(ImageView view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
   }
}
