package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.pelvefen.music.models.Artist;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.widget.AutoGoneTextView;
import com.pelvefen.music.widget.ShadowView;

/** Base for the song details header (SongDetailsBindingImpl): cover, artist image, title, artist. */
public abstract class DrawerHeaderBinding extends ViewDataBinding {
  public final ImageView backgroundImage;

  public final ShapeableImageView albumArt;

  public final AutoGoneTextView artistName;

  public final TextView titleText;

  protected Song song;

  protected Artist artist;

  protected RequestManager requestManager;

  protected DrawerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage, ShapeableImageView albumArt, ShadowView shadow1,
      ShadowView shadow2, ConstraintLayout songDetails, AutoGoneTextView artistName,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.albumArt = albumArt;
    this.artistName = artistName;
    this.titleText = titleText;
  }

  public abstract void setSong(Song song);

  public abstract void setArtist(Artist artist);

  public abstract void setRequestManager(RequestManager requestManager);
}
