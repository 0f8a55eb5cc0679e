package com.pelvefen.music.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The player sheet included in FolderBrowserBinding's screen. */
public abstract class PlayerSheetBinding extends ViewDataBinding {
  protected PlayerSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
