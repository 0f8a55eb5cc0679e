/*
 * Smooth scroller whose speed per pixel depends on screen density, so a scroll covers the same
 * physical distance in about the same time on any screen.
 */
package com.pelvefen.music.fragments.player.queue;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class SpeedScroller extends LinearSmoothScroller {

  SpeedScroller(RecyclerView recyclerView, Context context) {
    super(context);
  }

  @Override
  protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
    // Milliseconds per pixel, which works out to 5 ms per inch. At 480 dpi, 5/480 ≈ 0.0104 ms per
    // pixel, so 1000 pixels take roughly 10 ms.
    return 5.0F / (float) displayMetrics.densityDpi;
  }

  @Override
  public PointF computeScrollVectorForPosition(int targetPosition) {
    return super.computeScrollVectorForPosition(targetPosition);
  }
}
