package com.pelvefen.music.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The compact album row AlbumBindingHolder keeps. */
public abstract class ItemAlbumCompactBinding extends ViewDataBinding {
  protected ItemAlbumCompactBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
