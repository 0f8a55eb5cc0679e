package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.R;
import com.pelvefen.music.models.Artist;

/** Binding for home_recent_artists_item, an artist's image. */
public abstract class RecentArtistsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  protected RequestManager mRequestManager;

  protected Artist mArtist;

  protected RecentArtistsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setRequestManager(RequestManager requestManager);

  public abstract void setArtist(Artist artist);

  @NonNull
  public static RecentArtistsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RecentArtistsItemBinding>inflateInternal(inflater, R.layout.home_recent_artists_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
