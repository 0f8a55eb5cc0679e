/*
 * Declares the binding type for the recent-song item layout. It holds the item's views and a song,
 * and its static inflate methods create the concrete binding through the data binding library.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;
import com.pelvefen.music.models.Song;

public abstract class RecentSongItemBinding extends ViewDataBinding {
  protected Song mSong;
  public final AppCompatImageView albumArt;
  public final View divider;
  public final TextView subtitleText;
  public final TextView titleText;

    /**
     * Of the seven views passed in, only the image, the divider and the two texts are kept as
     * fields; the two guidelines and item1 are not stored.
     */
    protected RecentSongItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline endGuideline, Guideline topGuideline, AppCompatImageView albumArt, ImageView item1, TextView subtitleText, View divider, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumArt = albumArt;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.titleText = titleText;
    }
  @Deprecated
  public static RecentSongItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The cast requires the layout to produce a RecentSongItemBinding; any other binding type
    // would throw ClassCastException.
    return (RecentSongItemBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.home_recent_songs_item, root, attachToRoot, bindingComponent);
  }
  public static RecentSongItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // Forwards to the overload above with the application-wide default component from
      // DataBindingUtil.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public abstract void setSong(com.pelvefen.music.models.Song song);

}
