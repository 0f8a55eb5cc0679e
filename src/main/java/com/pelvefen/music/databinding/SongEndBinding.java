package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.chip.Chip;

import androidx.databinding.ViewDataBinding;

/** Base of SongEndDialogBinding: the time, the song-end chip, the carousel and two buttons. */
public abstract class SongEndBinding extends ViewDataBinding {
  public final Chip chipSongEnd;

  public final CarouselBinding carousel;

  public final Button negativeButton;

  public final Button positiveButton;

  public final TextView time;

  protected SongEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chipSongEnd, CarouselBinding carousel, Button negativeButton, Button positiveButton,
      TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipSongEnd = chipSongEnd;
    this.carousel = carousel;
    setContainedBinding(this.carousel);
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.time = time;
  }
}
