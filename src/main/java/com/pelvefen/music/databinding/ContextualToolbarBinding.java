package com.pelvefen.music.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The contextual toolbar included in MainBinding's screen. */
public abstract class ContextualToolbarBinding extends ViewDataBinding {
  protected ContextualToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
