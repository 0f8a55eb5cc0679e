package com.pelvefen.music.glide;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Use this where a failed load should leave the previous bitmap in place instead of an error
 * drawable.
 */
public final class IgnoreErrorBitmapImageViewTarget extends BitmapImageViewTarget {
   // Load failures are ignored so the view keeps what it currently shows.
   @Override
   public void onLoadFailed(Drawable errorDrawable) {
   }

   public IgnoreErrorBitmapImageViewTarget(ImageView view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
   }
}
