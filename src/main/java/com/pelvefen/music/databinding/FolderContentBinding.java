/*
 * Holds references to the views of a folder-browsing screen: an app bar with a breadcrumb trail
 * and toolbars, an empty-state view, a progress bar, a RecyclerView, a floating action button and
 * a navigation frame. Two nested bindings, for a header and a selection area, are exposed as
 * fields and linked to this binding. Everything is assigned once in the constructor and then read
 * through final fields.
 */
package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.pelvefen.music.fragments.folders.widget.BreadCrumbLayout;
import com.pelvefen.music.widget.CrossFadeSubtitleToolbar;
import com.pelvefen.music.widget.EmptyStateView;
import com.pelvefen.music.widget.NavigationBarContentFrameLayout;
import com.pelvefen.music.widget.progress.MaterialProgressBar;

public abstract class FolderContentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BreadCrumbLayout breadCrumbs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EmptyStateView emptyState;

  /**
   * This is a binding of its own, not a view, so the header's views are reached through its
   * fields.
   */
  @NonNull
  public final CoordinatorBinding headerBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NavigationBarContentFrameLayout navigationFrame;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final SelectionBinding selectionBinding;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final View divider;

  @NonNull
  public final CrossFadeSubtitleToolbar crossFadeToolbar;

  protected FolderContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, BreadCrumbLayout breadCrumbs, Toolbar toolbar,
      CoordinatorLayout coordinatorLayout, EmptyStateView emptyState,
      CoordinatorBinding headerBinding, RecyclerView recyclerView,
      NavigationBarContentFrameLayout navigationFrame, MaterialProgressBar progressBar,
      SelectionBinding selectionBinding, ExtendedFloatingActionButton fab, View divider,
      CrossFadeSubtitleToolbar crossFadeToolbar, @NonNull FrameLayout _oldEmptyFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.breadCrumbs = breadCrumbs;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyState = emptyState;
    this.headerBinding = headerBinding;
    // This must come after the field assignment because it registers the stored reference as a
    // child whose pending bindings run with this binding's.
    setContainedBinding(this.headerBinding);
    this.recyclerView = recyclerView;
    this.navigationFrame = navigationFrame;
    this.progressBar = progressBar;
    this.selectionBinding = selectionBinding;
    // Gives the selection binding the same linkage, so its rebind requests are handled through
    // this binding rather than on their own.
    setContainedBinding(this.selectionBinding);
    this.fab = fab;
    this.divider = divider;
    this.crossFadeToolbar = crossFadeToolbar;
  }
}
