package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** The older changelog screen's binding (activity_changelog): the sheet, its overlay and list. */
public abstract class ActivityChangelogBinding extends ViewDataBinding {
  public final LinearLayout bottomSheet;

  public final RecyclerView list;

  public final View overlayView;

  public final View rootLayout;

  protected ActivityChangelogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheet, RecyclerView list, View overlayView, View rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.list = list;
    this.overlayView = overlayView;
    this.rootLayout = rootLayout;
  }
}
