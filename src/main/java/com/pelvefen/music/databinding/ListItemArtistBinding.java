/*
 * Base for an artist row binding. Six views are kept as final fields, and two protected variables,
 * the artist model and a Glide RequestManager, are left for a subclass to fill through the
 * abstract setters. Inflation goes through the data binding runtime with the default component
 * unless one is given.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;
import com.pelvefen.music.models.Artist;
import com.pelvefen.music.widget.AutoGoneTextView;

public abstract class ListItemArtistBinding extends ViewDataBinding {

  public final View background;

  public final ImageView artistBadge;

  public final AutoGoneTextView artistName;

  public final AppCompatImageView artistAvatar;

  public final ConstraintLayout artistContent;

  public final TextView artistSubtitle;

  /**
   * Nothing here assigns it, so it stays null until a subclass stores a value.
   */
  protected Artist mArtist;

  protected com.bumptech.glide.RequestManager mImageTarget;

  /**
   * Of the nine views passed in, the two guidelines and the image layout are not stored; the
   * parameter order still fixes where each view goes.
   */
  protected ListItemArtistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, Guideline endGuideline, Guideline startGuideline,
      AppCompatImageView artistAvatar, LinearLayout artistImageLayout, ImageView artistBadge,
      ConstraintLayout artistContent, AutoGoneTextView artistName, TextView artistSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.artistBadge = artistBadge;
    this.artistName = artistName;
    this.artistAvatar = artistAvatar;
    this.artistContent = artistContent;
    this.artistSubtitle = artistSubtitle;
  }

  public abstract void setArtist(Artist artist);

  public abstract void setImageTarget(
      com.bumptech.glide.RequestManager imageTarget);

  public static ListItemArtistBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemArtistBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ListItemArtistBinding>inflateInternal(inflater, R.layout.ck, root, attachToRoot, component);
  }
}
