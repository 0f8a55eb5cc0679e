package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import com.pelvefen.music.R;

// Binding of ExternalPlaylistDialog over layout dialog_external_playlist (R.layout.b1).
public final class ExternalPlaylistDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ListView list;

  @NonNull
  public final View topDivider;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  private ExternalPlaylistDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.container = rootView.findViewById(R.id.container);
    this.list = rootView.findViewById(R.id.list);
    this.topDivider = rootView.findViewById(R.id.top_divider);
    this.progressBar = rootView.findViewById(R.id.progress_bar);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalPlaylistDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return new ExternalPlaylistDialogBinding((LinearLayout) inflater.inflate(R.layout.b1, null, false));
  }
}
