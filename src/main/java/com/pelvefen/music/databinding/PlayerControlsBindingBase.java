/*
 * Base type for the player controls layout that includes a volume row. It exposes final references
 * to the playback buttons, seek bar, time and title labels, and lyrics view. A subclass
 * constructor passes these views in, and the static inflate methods build the
 * fragment_player_controls_with_volume layout and return its binding.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.pelvefen.music.R;
import com.pelvefen.music.widget.MediaSeekBar;

public abstract class PlayerControlsBindingBase extends ViewDataBinding {
  public final FloatingActionButton playPauseButton;

  public final TextView title;

  public final ConstraintLayout controls;

  public final ImageButton previousButton;

  public final ImageButton nextButton;

  public final MediaSeekBar seekBar;

  public final TextView currentTime;

  public final ImageButton shuffleButton;

  public final ImageButton repeatButton;

  public final TextView totalTime;

  public final TextView subtitle;

  public final MaterialTextView lyrics;

  /**
   * Arguments are matched by position, so the order must equal the subclass's call. Several
   * neighbouring parameters share a type, such as the TextViews and ImageButtons, so swapping two
   * of them still compiles but binds the wrong views.
   */
  protected PlayerControlsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton playPauseButton, TextView title, ConstraintLayout controls,
      ImageButton previousButton, ImageButton nextButton, MediaSeekBar seekBar,
      TextView currentTime, ImageButton shuffleButton, RelativeLayout volumeRow,
      ImageButton repeatButton, TextView totalTime, TextView subtitle, MaterialTextView lyrics,
      LinearLayout footer, FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playPauseButton = playPauseButton;
    this.title = title;
    this.controls = controls;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.seekBar = seekBar;
    this.currentTime = currentTime;
    this.shuffleButton = shuffleButton;
    this.repeatButton = repeatButton;
    this.totalTime = totalTime;
    this.subtitle = subtitle;
    this.lyrics = lyrics;
  }

  @Deprecated
  public static PlayerControlsBindingBase inflate(LayoutInflater inflater,
      Object component) {
    // The root is inflated with no parent and is not attached, so the caller attaches it.
    return ViewDataBinding.<PlayerControlsBindingBase>inflateInternal(inflater, R.layout.fragment_player_controls_with_volume, null, false, component);
  }

  public static PlayerControlsBindingBase inflate(LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
