package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;

import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.swipe.SwipeableLayout;

import androidx.databinding.ViewDataBinding;

/** Base of SongItemBindingImpl: a swipeable queue row with artwork, title, artist and duration. */
public abstract class QueueItemBinding extends ViewDataBinding {
  public final View divider;

  public final TextView durationText;

  public final ShapeableImageView artwork;

  public final TextView artistNameText;

  public final SwipeableLayout swipeableLayout;

  public final TextView titleText;

  @Bindable
  protected Song mSong;

  @Bindable
  protected RequestManager mRequestManager;

  protected QueueItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageButton dragHandle, TextView durationText, ShapeableImageView artwork,
      ImageView ivOverflow, TextView label, TextView seperator, TextView artistNameText,
      SwipeableLayout swipeableLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.durationText = durationText;
    this.artwork = artwork;
    this.artistNameText = artistNameText;
    this.swipeableLayout = swipeableLayout;
    this.titleText = titleText;
  }

  public abstract void setSong(Song song);

  public abstract void setRequestManager(RequestManager requestManager);
}
