package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

/** Base of SortControlsBindingImpl: the sort button with its label and arrow, the count, and the grid and shuffle buttons. */
public abstract class SortControlsBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final TextView count;

  public final FrameLayout gridButton;

  public final FrameLayout shuffleButton;

  public final FrameLayout sortArrow;

  public final LinearLayout sortButton;

  public final ConstraintLayout rootLayout;

  public final TextView sortLabel;

  protected SortControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView count, FrameLayout gridButton, FrameLayout shuffleButton,
      FrameLayout sortArrow, LinearLayout sortButton, ConstraintLayout rootLayout,
      TextView sortLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.count = count;
    this.gridButton = gridButton;
    this.shuffleButton = shuffleButton;
    this.sortArrow = sortArrow;
    this.sortButton = sortButton;
    this.rootLayout = rootLayout;
    this.sortLabel = sortLabel;
  }
}
