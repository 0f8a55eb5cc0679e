package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.pelvefen.music.model.Playlist2;

/** A playlist's title, song count and thumbnail; info and model are the bound variables. */
public abstract class PlaylistInfoBinding extends ViewDataBinding {
  public final ShapeableImageView thumbnail;

  public final ConstraintLayout rootLayout;

  public final TextView songCount;

  public final TextView title;

  protected RequestManager mModel;

  protected Playlist2 mInfo;

  protected PlaylistInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, Guideline guidelineEnd, Guideline guidelineStart, ShapeableImageView thumbnail,
      LinearLayout infoContainer, ImageView menu, ConstraintLayout rootLayout, TextView songCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.rootLayout = rootLayout;
    this.songCount = songCount;
    this.title = title;
  }

  public abstract void setModel(@Nullable RequestManager model);

  public abstract void setInfo(@Nullable Playlist2 info);
}
