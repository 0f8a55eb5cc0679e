/*
 * Holds final references to a list screen's views, such as a select checkbox, a footer and a
 * RecyclerView, along with an optional nested artwork binding. The constructor assigns each
 * reference once, so callers read fields instead of searching the view tree.
 */
package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Unlike every other field here this one is nullable, so code using it must check for null
   * first.
   */
  @Nullable
  public final ArtworkItemBinding artworkItem;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View divider;

  protected ContentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout listContainer, CheckBox selectCheckBox, CoordinatorLayout coordinatorLayout,
      LinearLayout footerLayout, @NonNull FrameLayout _oldFooterFrame,
      ArtworkItemBinding artworkItem, RecyclerView recyclerView, View divider, View visualizer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listContainer = listContainer;
    this.selectCheckBox = selectCheckBox;
    this.coordinatorLayout = coordinatorLayout;
    this.footerLayout = footerLayout;
    this.artworkItem = artworkItem;
    // Registers the nested artwork binding with this one, so executing this binding's pending
    // bindings also runs the child's.
    setContainedBinding(this.artworkItem);
    this.recyclerView = recyclerView;
    this.divider = divider;
  }
}
