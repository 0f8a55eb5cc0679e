package com.pelvefen.music.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The knob row included twice in SearchToolbarBinding's screen. */
public abstract class CrollerBinding extends ViewDataBinding {
  protected CrollerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
