package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.pelvefen.music.models.Song;

/**
 * Base for the lyrics editing screen (LyricsEditBinding): the app bar with the song's cover, title
 * and subtitle, the included edit bar, and the song and request manager it shows.
 */
public abstract class LyricsBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final ShapeableImageView coverImage;

  public final ThumbnailProgressBinding includedBar;

  public final TextView subtitleText;

  public final TextView titleText;

  protected Song song;

  protected RequestManager requestManager;

  /** The two plain views after infoContainer are ones the edit layout doesn't hold (passed null). */
  protected LyricsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextInputEditText etLyrics, Guideline guideline, Guideline guidelineEnd,
      Guideline guidelineStart, ShapeableImageView coverImage, ThumbnailProgressBinding includedBar,
      ConstraintLayout infoContainer, View absent1, View absent2, TextView subtitleText,
      TextView titleText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coverImage = coverImage;
    this.includedBar = includedBar;
    setContainedBinding(this.includedBar);
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setSong(Song song);

  public abstract void setRequestManager(RequestManager requestManager);
}
