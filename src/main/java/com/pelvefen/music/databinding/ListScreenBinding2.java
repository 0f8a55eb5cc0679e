/*
 * Exposes the views of a list screen: a toolbar, a recycler view, an empty state, a progress bar,
 * a floating action button, title and subtitle texts and a bottom bar. It also holds two nested
 * bindings, one for the app bar and one for the content area. The base ViewDataBinding owns the
 * root view and the binding state, while a concrete subclass resolves the views from the layout.
 * That subclass passes them in through the protected constructor.
 */
package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvefen.music.widget.EmptyStateView;
import com.pelvefen.music.widget.FixedAspectRatioFrameLayout;
import com.pelvefen.music.widget.NavigationBarContentFrameLayout;
import com.pelvefen.music.widget.progress.MaterialProgressBar;

import unnamed.LayoutContextualToolbar2Binding;

public abstract class ListScreenBinding2 extends ViewDataBinding {
   public final EmptyStateView emptyState;
   public final ImageView icon;

   /**
    * Binding of an included layout, not a view itself; the app bar's own views are reached through
    * its fields.
    */
   public final LayoutContextualToolbar2Binding appBarBinding;

   public final CoordinatorBinding contentBinding;
   public final RecyclerView recyclerView;
   public final NavigationBarContentFrameLayout navigationContent;

   public final FloatingActionButton fab;
   public final MaterialProgressBar progressBar;
   public final LinearLayout emptyContainer;

   public final TextView titleText;
   public final TextView subtitleText;
   public final LinearLayout bottomBar;

   public final Toolbar toolbar;

   /**
    * Passed separately from root, so it can be a different view from the one the base class treats
    * as the binding root.
    */
   public final View rootView;

   protected ListScreenBinding2(final Object bindingComponent, final View root,
                                final int localFieldCount, final CoordinatorLayout coordinator, final View rootView,
                                final View placeholderContainer, final EmptyStateView emptyState,
                                final ImageView icon,
                                final FixedAspectRatioFrameLayout coverImageAbl,
                                final LayoutContextualToolbar2Binding appBarBinding,

                                final CoordinatorBinding contentBinding,
                                final RecyclerView recyclerView,
                                final NavigationBarContentFrameLayout navigationContent,

                                final FloatingActionButton fab,
                                final MaterialProgressBar progressBar,
                                final LinearLayout emptyContainer,

                                final TextView titleText,
                                final TextView subtitleText,
                                final LinearLayout bottomBar,


                                final Toolbar toolbar,
                                final FrameLayout coverImageTopBar) {
      // localFieldCount tells the base class how many observable fields it tracks for change
      // callbacks.
      super(bindingComponent, root, localFieldCount);
      this.emptyState = emptyState;
      this.icon = icon;
      this.appBarBinding = appBarBinding;
      // Must follow the field assignment. It registers the included binding so that its pending
      // bindings run together with this one's, and calling it before the field is set would
      // register null.
      setContainedBinding(this.appBarBinding);
      this.contentBinding = contentBinding;
      // Same registration for the content binding, for the same reason and with the same ordering
      // requirement.
      setContainedBinding(this.contentBinding);
      this.recyclerView = recyclerView;
      this.navigationContent = navigationContent;
      this.fab = fab;
      this.progressBar = progressBar;
      this.emptyContainer = emptyContainer;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.bottomBar = bottomBar;
      this.toolbar = toolbar;
      this.rootView = rootView;
   }
}
