/*
 * Binds a playlist grid cell made of a cover image, a card container, an action button and title
 * and subtitle texts. A Glide RequestManager and a Playlist are its bound variables, and a
 * subclass implements their setters. The three-argument inflate fills in the default component and
 * delegates to the four-argument form, which inflates R.layout.item_playlist_grid.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.pelvefen.music.R;
import com.pelvefen.music.models.Playlist;
import com.pelvefen.music.widget.FixedAspectRatioFrameLayout;

public abstract class PlaylistGridItemBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * The subclass setters store these two values, and each stays null until its setter is called.
   */
  protected RequestManager mRequestManager;

  protected Playlist mPlaylist;

  protected PlaylistGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView cover, FixedAspectRatioFrameLayout showToggle,
      @NonNull ImageView _oldShowImage, LinearLayout cardContainer, FloatingActionButton fab,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.cardContainer = cardContainer;
    this.fab = fab;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setRequestManager(RequestManager requestManager);

  public abstract void setPlaylist(Playlist playlist);

  /**
   * With attachToRoot true the cell is added to root at once; with false, root only supplies
   * layout parameters and the caller adds the view later.
   */
  @NonNull
  public static PlaylistGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaylistGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A component passed here applies to this one inflation only and leaves the default component
    // unchanged.
    return ViewDataBinding.<PlaylistGridItemBinding>inflateInternal(inflater, R.layout.item_playlist_grid, root, attachToRoot, component);
  }
}
