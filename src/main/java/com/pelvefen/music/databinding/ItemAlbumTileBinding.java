package com.pelvefen.music.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The album tile AlbumTileHolder keeps. */
public abstract class ItemAlbumTileBinding extends ViewDataBinding {
  protected ItemAlbumTileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
