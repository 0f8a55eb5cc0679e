/*
 * Holds final references to the views of a layout with two image-and-progress groups: thumbnail,
 * overlay, thumbnailContainer and thumbnailProgress, then secondaryIcon, secondaryContainer and
 * secondaryProgress, plus messageText and actionIcon. A subclass passes all nine views to the
 * protected constructor, which calls the ViewDataBinding constructor first and then stores each
 * field.
 */
package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThumbnailProgressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView overlay;

  @NonNull
  public final FrameLayout thumbnailContainer;

  @NonNull
  public final ProgressBar thumbnailProgress;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView secondaryIcon;

  @NonNull
  public final FrameLayout secondaryContainer;

  @NonNull
  public final ProgressBar secondaryProgress;

  /**
   * Several parameters share a type (four ImageViews, two FrameLayouts, two ProgressBars), so
   * arguments given in the wrong order still compile but wire the wrong view to a field.
   */
  protected ThumbnailProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, ImageView overlay, FrameLayout thumbnailContainer,
      ProgressBar thumbnailProgress, TextView messageText, ImageView actionIcon,
      ImageView secondaryIcon, FrameLayout secondaryContainer, ProgressBar secondaryProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.overlay = overlay;
    this.thumbnailContainer = thumbnailContainer;
    this.thumbnailProgress = thumbnailProgress;
    this.messageText = messageText;
    this.actionIcon = actionIcon;
    this.secondaryIcon = secondaryIcon;
    this.secondaryContainer = secondaryContainer;
    this.secondaryProgress = secondaryProgress;
  }
}
