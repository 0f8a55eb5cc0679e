package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.pelvefen.music.R;

// Binding of the older SongDetailsDialog over layout dialog_song_details: the rows it fills and
// the close button.
public final class SongDetailsDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  public final TextView fileName, filePath, fileSize, fileFormat, trackLength, bitrate, samplingRate,
      channel, bitsPerSample, year, track, disc;

  public final Button closeButton;

  private SongDetailsDialogBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
    this.fileName = rootView.findViewById(R.id.file_name);
    this.filePath = rootView.findViewById(R.id.file_path);
    this.fileSize = rootView.findViewById(R.id.file_size);
    this.fileFormat = rootView.findViewById(R.id.file_format);
    this.trackLength = rootView.findViewById(R.id.track_length);
    this.bitrate = rootView.findViewById(R.id.bitrate);
    this.samplingRate = rootView.findViewById(R.id.sampling_rate);
    this.channel = rootView.findViewById(R.id.channel);
    this.bitsPerSample = rootView.findViewById(R.id.bits_per_sample);
    this.year = rootView.findViewById(R.id.year);
    this.track = rootView.findViewById(R.id.track);
    this.disc = rootView.findViewById(R.id.disc);
    this.closeButton = rootView.findViewById(R.id.close_button);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SongDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return new SongDetailsDialogBinding((ScrollView) inflater.inflate(R.layout.dialog_song_details, null, false));
  }
}
