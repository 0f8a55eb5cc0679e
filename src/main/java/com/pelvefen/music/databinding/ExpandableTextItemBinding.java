package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvefen.music.R;

// Binding for a detail list's text row: its title and the text under it.
public final class ExpandableTextItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView description;

  private ExpandableTextItemBinding(@NonNull View rootView, @NonNull TextView title, @NonNull TextView info, @NonNull TextView description) {
    this.rootView = rootView;
    this.title = title;
    this.info = info;
    this.description = description;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expandable_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableTextItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new ExpandableTextItemBinding(rootView, title, info, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
