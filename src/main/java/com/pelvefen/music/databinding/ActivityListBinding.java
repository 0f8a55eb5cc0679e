package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.pelvefen.music.R;

// Binding for R.layout.activity_list: the older list screens' toolbar, title, selection toolbar and list.
public final class ActivityListBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  public final AppBarLayout appBar;
  public final Toolbar toolbar;
  public final TextView title;
  public final Toolbar contextualToolbar;
  public final RecyclerView list;

  private ActivityListBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.appBar = rootView.findViewById(R.id.app_bar);
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.title = rootView.findViewById(R.id.title);
    this.contextualToolbar = rootView.findViewById(R.id.contextual_toolbar);
    this.list = rootView.findViewById(R.id.list);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityListBinding(inflater.inflate(R.layout.activity_list, null, false));
  }
}
