package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.pelvefen.music.fabmenu.SpeedDialOverlayLayout;
import com.pelvefen.music.fabmenu.SpeedDialView;
import com.pelvefen.music.widget.NavigationBarContentFrameLayout;
import com.pelvefen.music.widget.ShadowView;
import com.pelvefen.music.widget.opensearchbar.OpenSearchBar;
import com.pelvefen.music.widget.opensearchview.OpenSearchView;

/**
 * Base of MainBinding: the drawer screen with its app bar, search bar, content frame, bottom
 * navigation, contextual toolbar and speed dial.
 */
public abstract class MainBindingBase extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final FrameLayout contentFrame;

  public final BottomNavBinding bottomNav;

  public final FrameLayout browseToolbarContainer;

  public final ContextualToolbarBinding contextualToolbar;

  public final CoordinatorLayout coordinatorLayout;

  public final DrawerLayout drawerLayout;

  public final SpeedDialOverlayLayout overlay;

  public final NavigationBarContentFrameLayout navigationBarContent;

  public final CoordinatorLayout bottomCoordinator;

  public final OpenSearchBar openSearchBar;

  protected MainBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, FrameLayout contentFrame, BottomNavBinding bottomNav,
      ShadowView shadow, FrameLayout browseToolbarContainer,
      ContextualToolbarBinding contextualToolbar, CoordinatorLayout coordinatorLayout,
      DrawerLayout drawerLayout, View scrim, OpenSearchView openSearchView,
      SpeedDialOverlayLayout overlay, NavigationBarContentFrameLayout navigationBarContent,
      CoordinatorLayout bottomCoordinator, SpeedDialView speedDial, View statusBarSpacer,
      OpenSearchBar openSearchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.contentFrame = contentFrame;
    this.bottomNav = bottomNav;
    setContainedBinding(this.bottomNav);
    this.browseToolbarContainer = browseToolbarContainer;
    this.contextualToolbar = contextualToolbar;
    setContainedBinding(this.contextualToolbar);
    this.coordinatorLayout = coordinatorLayout;
    this.drawerLayout = drawerLayout;
    this.overlay = overlay;
    this.navigationBarContent = navigationBarContent;
    this.bottomCoordinator = bottomCoordinator;
    this.openSearchBar = openSearchBar;
  }
}
