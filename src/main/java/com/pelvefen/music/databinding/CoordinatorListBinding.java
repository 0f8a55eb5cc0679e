/*
 * Abstract data-binding base for a layout that exposes a single view, its CoordinatorLayout, which
 * a concrete binding finds and passes to the protected constructor.
 */
package com.pelvefen.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvefen.music.widget.EmptyStateView;

public abstract class CoordinatorListBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Hands the binding component, root view and observed-field count to ViewDataBinding before
   * storing the view field.
   */
  protected CoordinatorListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyStateView emptyState, RecyclerView list, CoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
  }
}
