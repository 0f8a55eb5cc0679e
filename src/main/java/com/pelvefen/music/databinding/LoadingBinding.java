/*
 * Holds final references to a loading indicator's container, progress bar and text label, set once
 * by a subclass constructor. It has no inflate method and the class is abstract, so instances come
 * only from subclasses.
 */
package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView text;

  protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull LinearLayout container, @NonNull ProgressBar progressBar, @NonNull TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.progressBar = progressBar;
    this.text = text;
  }
}
