package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.pelvefen.music.R;

// Binding of DeleteSongsDialog over layout delete_songs_dialog.
public final class DeleteSongsDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final View cancelButton;

  @NonNull
  public final View deleteButton;

  @NonNull
  public final ProgressBar progress;

  private DeleteSongsDialogBinding(@NonNull FrameLayout root) {
    this.root = root;
    this.container = root.findViewById(R.id.container);
    this.content = root.findViewById(R.id.content);
    this.cancelButton = root.findViewById(R.id.cancel_button);
    this.deleteButton = root.findViewById(R.id.delete_button);
    this.progress = root.findViewById(R.id.progress);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeleteSongsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return new DeleteSongsDialogBinding((FrameLayout) inflater.inflate(R.layout.delete_songs_dialog, null, false));
  }
}
