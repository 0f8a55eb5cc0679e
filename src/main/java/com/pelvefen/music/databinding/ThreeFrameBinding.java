/*
 * Abstract data-binding base exposing three FrameLayout slots, start, middle and end, as public
 * fields that a concrete binding fills through the protected constructor after ViewDataBinding
 * receives the binding component, root and observed-field count.
 */
package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeFrameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameEnd;

  @NonNull
  public final FrameLayout frameMiddle;

  @NonNull
  public final FrameLayout frameStart;

  protected ThreeFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameEnd, FrameLayout frameMiddle, FrameLayout frameStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameEnd = frameEnd;
    this.frameMiddle = frameMiddle;
    this.frameStart = frameStart;
  }
}
