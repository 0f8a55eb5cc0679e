/*
 * Binds an album card that shows artwork, an overflow image, a play button and two lines of text.
 * A Glide RequestManager and an Album are its bound variables, and a subclass implements their
 * setters. The three-argument inflate supplies the default component and delegates to the
 * four-argument form, which inflates R.layout.home_recent_albums_item and returns the typed
 * binding.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvefen.music.R;
import com.pelvefen.music.models.Album;

public abstract class RecentAlbumsItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView albumArt;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final FloatingActionButton playButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * The subclass's binding pass uses these values; both start as null and stay null until their
   * setters run.
   */
  protected RequestManager mRequestManager;

  protected Album mAlbum;

  protected RecentAlbumsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView albumArt, ImageView moreImage, FloatingActionButton playButton,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.albumArt = albumArt;
    this.moreImage = moreImage;
    this.playButton = playButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setRequestManager(RequestManager requestManager);

  public abstract void setAlbum(Album album);

  @NonNull
  public static RecentAlbumsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent so that callers don't need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecentAlbumsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding's root is attached to root only when attachToRoot is true; otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<RecentAlbumsItemBinding>inflateInternal(inflater, R.layout.home_recent_albums_item, root, attachToRoot, component);
  }
}
