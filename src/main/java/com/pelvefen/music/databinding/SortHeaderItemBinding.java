package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The sort header row SortOptionHolder binds: its label and its direction arrow. */
public abstract class SortHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView sortLabel;
  @NonNull
  public final FrameLayout sortArrow;

  protected SortHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sortLabel, FrameLayout sortArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sortLabel = sortLabel;
    this.sortArrow = sortArrow;
  }
}
