/*
 * Holds a layout binding whose single exposed view, a HorizontalCarouselRecyclerView, is passed in
 * by the subclass and kept in a final field for callers.
 */
package com.pelvefen.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.horizontalselector.HorizontalCarouselRecyclerView;

public abstract class CarouselBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalCarouselRecyclerView carousel;

  protected CarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalCarouselRecyclerView carousel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carousel = carousel;
  }
}
