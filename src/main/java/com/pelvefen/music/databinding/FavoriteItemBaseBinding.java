package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelvefen.music.widget.AutoGoneTextView;

import androidx.databinding.ViewDataBinding;

/** Base of FavoriteItemBinding: an icon, a favourite badge, a label and a subtext. */
public abstract class FavoriteItemBaseBinding extends ViewDataBinding {
  public final ShapeableImageView favIcon;

  public final ShapeableImageView icon;

  public final TextView label;

  public final AutoGoneTextView subtext;

  protected FavoriteItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView favIcon, ShapeableImageView icon, TextView label, AutoGoneTextView subtext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favIcon = favIcon;
    this.icon = icon;
    this.label = label;
    this.subtext = subtext;
  }
}
