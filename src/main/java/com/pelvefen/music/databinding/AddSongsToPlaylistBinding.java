package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.pelvefen.music.R;

// Binding of AddSongsToPlaylistDialog over layout dialog_select_playlist: the playlist list and
// the divider above it.
public final class AddSongsToPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final View topDivider;

  private AddSongsToPlaylistBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.list = rootView.findViewById(R.id.playlist_list);
    this.topDivider = rootView.findViewById(R.id.divider);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddSongsToPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return new AddSongsToPlaylistBinding((LinearLayout) inflater.inflate(R.layout.dialog_select_playlist, null, false));
  }
}
