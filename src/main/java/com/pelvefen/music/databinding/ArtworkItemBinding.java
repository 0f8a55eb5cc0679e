/*
 * Holds typed references to an artwork item's views: two ShapeableImageViews for cover and avatar,
 * a title TextView and an AutoGoneTextView subtitle. A concrete subclass locates these views and
 * passes them to the protected constructor, which hands the root and local field count to
 * ViewDataBinding before storing each view in its final field.
 */
package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelvefen.music.widget.AutoGoneTextView;

public abstract class ArtworkItemBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AutoGoneTextView subtitleText;

  protected ArtworkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView coverImage, ShapeableImageView avatarImage, TextView titleText,
      AutoGoneTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
