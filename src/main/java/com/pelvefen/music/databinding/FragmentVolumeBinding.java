package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvefen.music.R;

// Binding for layout fragment_volume: a volume seek bar between a mute and a volume-up button.
public final class FragmentVolumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton muteButton;

  @NonNull
  public final SeekBar volume;

  @NonNull
  public final ImageButton volumeUpButton;

  private FragmentVolumeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton muteButton, @NonNull SeekBar volume, @NonNull ImageButton volumeUpButton) {
    this.rootView = rootView;
    this.muteButton = muteButton;
    this.volume = volume;
    this.volumeUpButton = volumeUpButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_volume, null, false));
  }

  @NonNull
  public static FragmentVolumeBinding bind(@NonNull View rootView) {
    int id = R.id.mute_button;
    ImageButton muteButton = ViewBindings.findChildViewById(rootView, id);
    if (muteButton != null) {
      id = R.id.volume;
      SeekBar volume = ViewBindings.findChildViewById(rootView, id);
      if (volume != null) {
        id = R.id.volume_up_button;
        ImageButton volumeUpButton = ViewBindings.findChildViewById(rootView, id);
        if (volumeUpButton != null) {
          return new FragmentVolumeBinding((LinearLayout) rootView, muteButton, volume, volumeUpButton);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
