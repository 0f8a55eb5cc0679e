/*
 * Holds final references to a player's previous and next buttons, its playback and volume seek
 * bars, and its elapsed and duration labels. It also inflates the player_controls layout into a
 * binding that exposes these views. The one-argument inflate supplies DataBindingUtil's default
 * component and delegates to the two-argument form, which does the inflation.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

public abstract class PlayerControlsBinding extends ViewDataBinding {
  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView elapsedText;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button previousButton;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatSeekBar volumeSeekBar;

  /**
   * A subclass passes in the six views it has located. Each is assigned once, after the base
   * constructor has recorded the root and the local field count.
   */
  protected PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull Button previousButton, @NonNull Button nextButton, @NonNull AppCompatSeekBar seekBar,
      @NonNull AppCompatSeekBar volumeSeekBar, @NonNull TextView elapsedText,
      @NonNull TextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.seekBar = seekBar;
    this.volumeSeekBar = volumeSeekBar;
    this.elapsedText = elapsedText;
    this.durationText = durationText;
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // R.layout.player_controls is inflated with no parent and not attached. The caller must add the returned
    // root to the hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.player_controls, null, false, component);
  }
}
