/*
 * Holds direct references to the views of a collapsing-header screen so callers reach them without
 * lookups. A subclass maps the inflated layout and passes the views into the protected
 * constructor, which keeps a subset as public final fields and registers the nested bar binding as
 * a contained binding, so the child's rebind requests are routed to this binding.
 */
package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.pelvefen.music.widget.NavigationBarContentFrameLayout;
import com.pelvefen.music.widget.ShadowView;

/**
 * Abstract: instances come only from a subclass that supplies the views, and this class holds no
 * binding logic of its own.
 */
public abstract class CollapsibleScreenBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final ImageView coverImage;

  public final View overlay;

  public final ShadowView overlayShadow;

  public final ShapeableImageView avatar;

  /**
   * A binding of an included layout rather than a plain view; its own views are reached through
   * it.
   */
  public final CoordinatorBinding includedBar;

  public final RecyclerView recyclerView;

  public final NavigationBarContentFrameLayout navContent;

  public final FloatingActionButton fab;

  public final RelativeLayout container;

  public final TextView titleText;

  public final TextView subtitleText;

  public final Toolbar toolbar;

  public final TextView emptyText;

  /**
   * Subclasses pass views by position, so two neighbours of the same type can be swapped and still
   * compile, wiring the wrong view.
   */
  protected CollapsibleScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView coverImage, CollapsingToolbarLayout collapsing,
      ConstraintLayout collapsingSub, CoordinatorLayout coordinator, View overlay,
      ShadowView shadow, ShadowView overlayShadow, Guideline guideline, Guideline guidelineStart,
      ShapeableImageView avatar, CoordinatorBinding includedBarBinding, RecyclerView recyclerView,
      NavigationBarContentFrameLayout navContent, FloatingActionButton fab,
      RelativeLayout container, TextView titleText, TextView subtitleText, Toolbar toolbar,
      FrameLayout infoContainer, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coverImage = coverImage;
    this.overlay = overlay;
    this.overlayShadow = overlayShadow;
    this.avatar = avatar;
    this.includedBar = includedBarBinding;
    // Must follow the assignment, since it registers the stored binding as this one's child.
    setContainedBinding(this.includedBar);
    this.recyclerView = recyclerView;
    this.navContent = navContent;
    this.fab = fab;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
  }
}
