package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;

import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.widget.AutoGoneTextView;

import androidx.databinding.ViewDataBinding;

/** Base of SongItemBinding: a song row with cover, title, artist, subtitle and duration. */
public abstract class AbstractSongItemBinding extends ViewDataBinding {
  public final AutoGoneTextView durationText;

  public final ShapeableImageView coverView;

  public final ConstraintLayout container;

  public final AutoGoneTextView subtitleText;

  public final AutoGoneTextView artistText;

  public final TextView titleText;

  @Bindable
  protected Song song;

  @Bindable
  protected RequestManager artwork;

  protected AbstractSongItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageView btnMenu, View divider, AutoGoneTextView durationText,
      Guideline guidelineEnd, Guideline guidelineStart, ShapeableImageView coverView,
      ConstraintLayout container, AutoGoneTextView subtitleText, AutoGoneTextView artistText,
      TextView titleText, TextView trackNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.durationText = durationText;
    this.coverView = coverView;
    this.container = container;
    this.subtitleText = subtitleText;
    this.artistText = artistText;
    this.titleText = titleText;
  }

  public abstract void setSong(Song song);

  public abstract void setArtwork(RequestManager artwork);
}
