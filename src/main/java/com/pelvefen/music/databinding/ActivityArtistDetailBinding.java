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
 * The older artist screen's binding (activity_artist_detail). Only the views its Impl binds are
 * kept; the views this layout has no slot for arrive as null.
 */
public abstract class ActivityArtistDetailBinding extends ViewDataBinding {
  public final FrameLayout imageParent;

  public final CoordinatorBinding includedLayout;

  public final RecyclerView recyclerView;

  public final NavigationBarContentFrameLayout rootContainer;

  public final FloatingActionButton fab;

  protected ActivityArtistDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View appBar, View collapsing, View content, View header, View toolbarShadow, View gradient,
      Guideline guidelineEnd, Guideline guidelineStart, ImageView image, FrameLayout imageParent,
      CoordinatorBinding includedLayout, RecyclerView recyclerView,
      NavigationBarContentFrameLayout rootContainer, FloatingActionButton fab, FrameLayout progress,
      ConstraintLayout relativeParent, TextView subtitle, TextView title, Toolbar toolbar,
      FrameLayout toolbarContainer, View shuffle, View play) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageParent = imageParent;
    this.includedLayout = includedLayout;
    setContainedBinding(this.includedLayout);
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
    this.fab = fab;
  }
}
