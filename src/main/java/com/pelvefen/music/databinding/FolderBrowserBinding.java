/*
 * Abstract data binding for a layout with an app bar holding breadcrumbs and toolbars above a
 * recycler list, plus an empty-state view, progress bar, extended FAB and dim view. Two children
 * are themselves bindings, PlayerSheetBinding as statusView and FloatingHelperBinding as
 * floatingHelper, and the constructor links both to this binding so they rebind with it.
 * Subclasses supply the views through the constructor.
 */
package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.pelvefen.music.fragments.folders.widget.BreadCrumbLayout;

public abstract class FolderBrowserBinding extends androidx.databinding.ViewDataBinding {

    protected FolderBrowserBinding(Object o, View view, int i, AppBarLayout appBar, BreadCrumbLayout breadCrumbs, Toolbar toolbar, CoordinatorLayout coordinatorLayout, com.pelvefen.music.widget.EmptyStateView emptyStateView, com.pelvefen.music.databinding.PlayerSheetBinding statusView, RecyclerView recyclerView, com.pelvefen.music.widget.NavigationBarContentFrameLayout contentFrame, com.pelvefen.music.widget.progress.MaterialProgressBar loadingBar, com.pelvefen.music.databinding.FloatingHelperBinding floatingHelper, com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton extendedFab, View dimView, com.pelvefen.music.widget.CrossFadeSubtitleToolbar subtitleToolbar, FrameLayout sheetContainer) {
        super(o, view, i);
        this.appBar = appBar;
        this.breadCrumbs = breadCrumbs;
        this.toolbar = toolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.emptyStateView = emptyStateView;
        this.statusView = statusView;
        // Registering statusView as a contained binding makes its pending bindings run as part of
        // this binding's executePendingBindings instead of on their own schedule.
        setContainedBinding(this.statusView);
        this.recyclerView = recyclerView;
        this.contentFrame = contentFrame;
        this.loadingBar = loadingBar;
        this.floatingHelper = floatingHelper;
        // Same registration for floatingHelper; each call reads the field just assigned, so the
        // assignment must come first.
        setContainedBinding(this.floatingHelper);
        this.extendedFab = extendedFab;
        this.dimView = dimView;
        this.subtitleToolbar = subtitleToolbar;
    }
    public final AppBarLayout appBar;
    public final BreadCrumbLayout breadCrumbs;
    public final Toolbar toolbar;
    public final CoordinatorLayout coordinatorLayout;
    public final com.pelvefen.music.widget.EmptyStateView emptyStateView;
    /**
     * Typed as a binding, not a view; its own root view is reached through getRoot().
     */
    public final com.pelvefen.music.databinding.PlayerSheetBinding statusView;
    public final RecyclerView recyclerView;
    public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton extendedFab;
    public final com.pelvefen.music.widget.NavigationBarContentFrameLayout contentFrame;
    public final View dimView;
    public final com.pelvefen.music.widget.progress.MaterialProgressBar loadingBar;
    public final com.pelvefen.music.databinding.FloatingHelperBinding floatingHelper;
    public final com.pelvefen.music.widget.CrossFadeSubtitleToolbar subtitleToolbar;
}
