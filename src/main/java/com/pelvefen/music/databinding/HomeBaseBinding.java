package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvefen.music.widget.NavigationBarContentFrameLayout;

/**
 * The older home screen's binding (activity_home). Only the views its Impl binds are
 * kept; the views this layout has no slot for arrive as null.
 */
public abstract class HomeBaseBinding extends ViewDataBinding {
  public final View toolbarShadow;

  public final PlayerSheetBinding playerSheet;

  public final RecyclerView recyclerView;

  public final NavigationBarContentFrameLayout rootLayout;

  public final FloatingActionButton fab;

  protected HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View appBar, View collapsing, View content, View header, View toolbarShadow, View gradient,
      Guideline guidelineEnd, Guideline guidelineStart, ImageView image, FrameLayout imageParent,
      PlayerSheetBinding playerSheet, RecyclerView recyclerView,
      NavigationBarContentFrameLayout rootLayout, FloatingActionButton fab, FrameLayout progress,
      ConstraintLayout relativeParent, TextView subtitle, TextView title, Toolbar toolbar,
      FrameLayout toolbarContainer, View shuffle, View play) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarShadow = toolbarShadow;
    this.playerSheet = playerSheet;
    setContainedBinding(this.playerSheet);
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.fab = fab;
  }
}
