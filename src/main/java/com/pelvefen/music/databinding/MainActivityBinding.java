package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Base for the main activity layout (MainActivityBindingImpl). */
public abstract class MainActivityBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final ImageButton backButton;

  public final View dummyView;

  public final FrameLayout toolbarContainer;

  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageButton backButton, CoordinatorLayout bottomSheet,
      CoordinatorLayout coordinator, View dummyView, FloatingActionButton fab,
      RecyclerView recyclerView, View overlayView, FrameLayout toolbarContainer,
      ConstraintLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.backButton = backButton;
    this.dummyView = dummyView;
    this.toolbarContainer = toolbarContainer;
  }
}
