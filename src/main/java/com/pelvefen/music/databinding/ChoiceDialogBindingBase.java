/*
 * Holds references to the four views of the single-choice dialog layout. The static inflate
 * methods build that layout and return its binding.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

public abstract class ChoiceDialogBindingBase extends ViewDataBinding {
  public final ListView list;

  public final LinearLayout container;

  public final TextView title;

  public final TextView message;

  protected ChoiceDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ListView list, LinearLayout container, TextView title, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.container = container;
    this.title = title;
    this.message = message;
  }

  @Deprecated
  public static ChoiceDialogBindingBase inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attach set to false, the root comes back detached, so the caller must
    // add it to a dialog or container.
    return ViewDataBinding.<ChoiceDialogBindingBase>inflateInternal(inflater, R.layout.dialog_single_choice, null, false, component);
  }

  public static ChoiceDialogBindingBase inflate(LayoutInflater inflater) {
    // Uses the default binding component from DataBindingUtil, which may be null when none is set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
