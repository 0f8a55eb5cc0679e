/*
 * Holds typed references to the player screen's views for a subclass that finds them in the layout
 * and passes them to the constructor in a fixed parameter order. The nested player controls
 * binding is linked to this one as a contained binding, so the two bindings work together for
 * rebinding and pending-work checks.
 */
package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelvefen.music.widget.NavigationBarContentFrameLayout;

public abstract class PlayerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ShapeableImageView artwork;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final PlayerControlsBinding playerControls;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ShapeableImageView coverArt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View separator;

  @NonNull
  public final NavigationBarContentFrameLayout navigationFrame;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * _localFieldCount is passed to ViewDataBinding and sets how many observable local fields a
   * subclass can track by id.
   */
  protected PlayerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ShapeableImageView artwork, View divider,
      ConstraintLayout contentLayout, CoordinatorLayout coordinatorLayout, PlayerControlsBinding playerControls,
      View bottomDivider, Guideline guidelineStart, Guideline guidelineEnd, Guideline guidelineTop,
      Guideline guidelineBottom, ShapeableImageView coverArt, ConstraintLayout toolbarLayout,
      RecyclerView recyclerView, View topDivider, TextView emptyText, View separator,
      NavigationBarContentFrameLayout navigationFrame, View overlay, TextView titleView,
      TextView subtitleView, FrameLayout bottomControls, FrameLayout frameLayout,
      FrameLayout queueContainer, View headerOverlay, TextView lyricsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.artwork = artwork;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.playerControls = playerControls;
    // The child is registered right after its field is assigned, which links its rebinds to this
    // parent binding.
    setContainedBinding(this.playerControls);
    this.bottomDivider = bottomDivider;
    this.coverArt = coverArt;
    this.recyclerView = recyclerView;
    this.separator = separator;
    this.navigationFrame = navigationFrame;
    this.overlay = overlay;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.frameLayout = frameLayout;
  }
}
