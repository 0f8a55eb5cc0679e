package com.pelvefen.music.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The player bar included at the foot of ListScreenBinding's screen. */
public abstract class LayoutPlayerBarBinding extends ViewDataBinding {
  protected LayoutPlayerBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
