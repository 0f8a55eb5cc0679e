package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.models.Song;

import androidx.databinding.ViewDataBinding;

/** Base of SongCardBindingImpl: a song card with its artwork, title and artist. */
public abstract class SongCardBinding extends ViewDataBinding {
  public final ImageView artworkImage;

  public final TextView artistNameText;

  public final TextView titleText;

  @Bindable
  protected Song mSong;

  @Bindable
  protected RequestManager mRequestManager;

  protected SongCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView blurShadow, CardView card, ImageView artworkImage, TextView artistNameText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artworkImage = artworkImage;
    this.artistNameText = artistNameText;
    this.titleText = titleText;
  }

  public abstract void setSong(Song song);

  public abstract void setRequestManager(RequestManager requestManager);
}
