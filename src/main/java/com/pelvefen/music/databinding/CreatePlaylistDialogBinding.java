/*
 * Abstract binding for a view with a text input and two buttons. Callers get an instance through
 * the static inflate methods, which both end in ViewDataBinding.inflateInternal, and then read
 * nameInput, confirmButton and cancelButton directly from the returned object.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvefen.music.R;

public abstract class CreatePlaylistDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  protected CreatePlaylistDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText nameInput, Button confirmButton, Button cancelButton,
      TextInputLayout menu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  /**
   * Uses the default binding component registered with DataBindingUtil, so callers do not pass
   * one.
   */
  public static CreatePlaylistDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatePlaylistDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root view is detached
    // and gets no layout params from a parent; the caller must place it somewhere.
    return (CreatePlaylistDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.aw,
                  null, false, component);
  }
}
