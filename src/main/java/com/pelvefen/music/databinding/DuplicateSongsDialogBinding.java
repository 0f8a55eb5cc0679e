package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pelvefen.music.R;

// Binding for layout duplicate_songs_dialog: the views looked up by id.
public final class DuplicateSongsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView missingText;

  @NonNull
  public final MaterialButton addAllButton;

  @NonNull
  public final MaterialButton addNonDuplicatesButton;

  private DuplicateSongsDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView missingText, @NonNull MaterialButton addAllButton, @NonNull MaterialButton addNonDuplicatesButton) {
    this.rootView = rootView;
    this.missingText = missingText;
    this.addAllButton = addAllButton;
    this.addNonDuplicatesButton = addNonDuplicatesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuplicateSongsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuplicateSongsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.duplicate_songs_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuplicateSongsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.missing_text;
      TextView missingText = ViewBindings.findChildViewById(rootView, id);
      if (missingText == null) {
        break missingId;
      }

      id = R.id.add_all_button;
      MaterialButton addAllButton = ViewBindings.findChildViewById(rootView, id);
      if (addAllButton == null) {
        break missingId;
      }

      id = R.id.add_non_duplicates_button;
      MaterialButton addNonDuplicatesButton = ViewBindings.findChildViewById(rootView, id);
      if (addNonDuplicatesButton == null) {
        break missingId;
      }

      return new DuplicateSongsDialogBinding((LinearLayout) rootView, missingText, addAllButton, addNonDuplicatesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
