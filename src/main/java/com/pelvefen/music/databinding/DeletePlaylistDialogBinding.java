/*
 * Abstract binding for a view with a message, confirm and cancel buttons and a progress container.
 * It is created through the static inflate pair, which ends in ViewDataBinding.inflateInternal
 * with a detached root. The header, title and progress indicator views are passed to the
 * constructor but are not kept as fields.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;
import com.pelvefen.music.widget.progress.MaterialProgressBar;

public abstract class DeletePlaylistDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  @NonNull
  public final Button confirmButton;

  /**
   * Only the container is exposed; the progress indicator passed to the constructor is not stored,
   * so any change to the progress area goes through this field.
   */
  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final Button cancelButton;

  protected DeletePlaylistDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerContainer, TextView message, TextView title, Button confirmButton,
      FrameLayout progressContainer, Button cancelButton, MaterialProgressBar progressIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.confirmButton = confirmButton;
    this.progressContainer = progressContainer;
    this.cancelButton = cancelButton;
  }

  public static DeletePlaylistDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeletePlaylistDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the same detached inflation as the one-argument overload: no parent and not attached.
    return (DeletePlaylistDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ax,
                  null, false, component);
  }
}
