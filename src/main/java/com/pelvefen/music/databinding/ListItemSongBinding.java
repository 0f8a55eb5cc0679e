/*
 * Base for a song row binding. Eight views are kept as final fields, and the song model and a
 * Glide RequestManager are protected variables filled only through a subclass's abstract setters.
 * The static inflate overloads build the row through the data binding runtime.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;
import com.pelvefen.music.models.Song;

public abstract class ListItemSongBinding extends ViewDataBinding {

  public final TextView artistView;

  public final ImageView cover;

  public final View coverOverlay;

  public final ConstraintLayout content;

  public final TextView durationView;

  public final TextView albumView;

  public final ImageView playIcon;

  public final TextView title;

  /**
   * Null until a subclass stores a value; nothing here assigns it.
   */
  protected Song mSong;

  protected com.bumptech.glide.RequestManager mImageTarget;

  /**
   * Thirteen views come in and eight are kept: the two guidelines, the image and relative parents
   * and the subtitle view are dropped. The parameter order still fixes which argument becomes
   * which field.
   */
  protected ListItemSongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cover, View coverOverlay, TextView title, Guideline guideEnd, Guideline guideStart,
      ImageView playIcon, FrameLayout imageParent, LinearLayout relativeParent,
      ConstraintLayout content, TextView subtitle, TextView artistView, TextView albumView,
      TextView durationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistView = artistView;
    this.cover = cover;
    this.coverOverlay = coverOverlay;
    this.content = content;
    this.durationView = durationView;
    this.albumView = albumView;
    this.playIcon = playIcon;
    this.title = title;
  }

  public abstract void setSong(Song song);

  public abstract void setImageTarget(
      com.bumptech.glide.RequestManager imageTarget);

  public static ListItemSongBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSongBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, the parent only supplies layout parameters for the row.
    return ViewDataBinding.<ListItemSongBinding>inflateInternal(inflater, R.layout.dd, root, attachToRoot, component);
  }
}
