/*
 * LinearLayoutManager whose smoothScrollToPosition runs through SpeedScroller, so programmatic
 * smooth scrolls use its density-based speed. The four-argument constructor lets the manager be
 * declared through XML attributes.
 */
package com.pelvefen.music.fragments.player.queue;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SpeedyLinearLayoutManager extends LinearLayoutManager {

  public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public void smoothScrollToPosition(
    final RecyclerView recyclerView,
    final RecyclerView.State state,
    final int position
  ) {
    // Builds a fresh scroller for each call; startSmoothScroll stops any scroll still running
    // before starting this one.
    final RecyclerView.SmoothScroller smoothScroller = new SpeedScroller(recyclerView, recyclerView.getContext());
    smoothScroller.setTargetPosition(position);
    startSmoothScroll(smoothScroller);
  }
}
