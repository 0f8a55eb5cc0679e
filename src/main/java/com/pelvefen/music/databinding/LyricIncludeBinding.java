package com.pelvefen.music.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The lyrics sheet included in FragmentPlayerBinding's screen. */
public abstract class LyricIncludeBinding extends ViewDataBinding {
  protected LyricIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
