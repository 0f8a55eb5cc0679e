/*
 * Abstract binding that exposes five text views as public fields for callers to set directly. It
 * declares no binding variables and no inflate helpers of its own.
 */
package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InfoTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView artist;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView date;

  /**
   * Views are assigned in parameter order, so a subclass must pass them in exactly this order.
   */
  protected InfoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView artist, TextView duration, TextView count, TextView date) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.artist = artist;
    this.duration = duration;
    this.count = count;
    this.date = date;
  }
}
