/*
 * Typed handle for one preference row, exposing its icon, title, summary, switch and divider as
 * final fields set once by the constructor. Both inflate overloads end in inflateInternal, and the
 * shorter one passes the default binding component.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;
import com.pelvefen.music.widget.animation2.PreferenceImageView;

public abstract class ItemPreferenceBinding extends ViewDataBinding {

  public final View preferenceDivider;

  public final PreferenceImageView preferenceIcon;

  public final SwitchCompat preferenceSwitch;

  public final TextView preferenceSummary;

  public final TextView preferenceTitle;

  /**
   * The parameter order differs from the field order, with the switch last; a subclass must pass
   * views in the parameter order.
   */
  protected ItemPreferenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View preferenceDivider, PreferenceImageView preferenceIcon, TextView preferenceSummary,
      TextView preferenceTitle, SwitchCompat preferenceSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.preferenceDivider = preferenceDivider;
    this.preferenceIcon = preferenceIcon;
    this.preferenceSwitch = preferenceSwitch;
    this.preferenceSummary = preferenceSummary;
    this.preferenceTitle = preferenceTitle;
  }

  public static ItemPreferenceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPreferenceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // As with LayoutInflater, when attachToRoot is false the root only supplies layout parameters
    // and the row is not added to it.
    return ViewDataBinding.<ItemPreferenceBinding>inflateInternal(inflater, R.layout.e0, root, attachToRoot, component);
  }
}
