package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvefen.music.widget.MediaSeekBar;

import androidx.databinding.ViewDataBinding;

/** Base of PlaybackProgressBinding: the seek bar between the played and remaining times. */
public abstract class MediaSeekBarBinding extends ViewDataBinding {
  public final TextView playedTime;

  public final MediaSeekBar progress;

  public final TextView remainingTime;

  public final RelativeLayout rootLayout;

  protected MediaSeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView playedTime, MediaSeekBar progress, TextView remainingTime, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playedTime = playedTime;
    this.progress = progress;
    this.remainingTime = remainingTime;
    this.rootLayout = rootLayout;
  }

  public static MediaSeekBarBinding inflate(LayoutInflater inflater) {
    return new PlaybackProgressBinding(null, inflater.inflate(com.pelvefen.music.R.layout.playback_progress, null, false));
  }
}
