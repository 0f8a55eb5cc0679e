/*
 * Abstract binding for a playlist row. The static inflate overloads create it through
 * ViewDataBinding.inflateInternal and expose the row's views as fields. It also declares two
 * bindable variables, a Glide RequestManager and a Playlist, whose abstract setters a subclass
 * backs with the protected fields.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.pelvefen.music.R;
import com.pelvefen.music.models.Playlist;

public abstract class PlaylistItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Nullable, since setArtwork accepts null, and it stays null until that setter is called.
   */
  protected RequestManager artwork;

  protected Playlist playlist;

  protected PlaylistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, Guideline guideEnd, Guideline guideStart, ShapeableImageView cover,
      LinearLayout content, ImageView playIcon, ConstraintLayout container, TextView title,
      TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.cover = cover;
    this.playIcon = playIcon;
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
  }

  /**
   * Takes a parent and an attach flag: passing the parent with attachToRoot false lets the row
   * take layout params from the parent without being added to it, which is the usual pattern for
   * list adapters.
   */
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PlaylistItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_playlist, root,
        attachToRoot, component);
  }

  /**
   * Accepts null; the subclass decides how the value is stored and applied.
   */
  public abstract void setArtwork(@Nullable RequestManager artwork);

  public abstract void setPlaylist(@Nullable Playlist playlist);
}
