package com.pelvefen.music.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The floating helper included in FolderBrowserBinding's screen. */
public abstract class FloatingHelperBinding extends ViewDataBinding {
  protected FloatingHelperBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
