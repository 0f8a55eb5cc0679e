package com.pelvefen.music.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The artist row ArtistRowHolder keeps. */
public abstract class ArtistRowBinding extends ViewDataBinding {
  protected ArtistRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
