package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;

/** Base of AspectRatioImageBinding: the image inside the fixed-ratio frame. */
public abstract class AspectRatioImageBindingBase extends ViewDataBinding {
  public final ImageView image;

  protected AspectRatioImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
