/*
 * Exposes the views of a list with a title and subtitle header and an empty-state container, and
 * inflates a layout into a binding that holds them. The one-argument inflate supplies
 * DataBindingUtil's default component and then delegates to the two-argument form.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

public abstract class ListWithHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the four views handed in by a subclass. Each is final and is assigned once, after the
   * base constructor has run.
   */
  protected ListWithHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ListView listView, @NonNull LinearLayout emptyContainer, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.emptyContainer = emptyContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static ListWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates R.layout.bl with no parent and attachToRoot false, so the caller is responsible for
    // adding the returned root to a view tree.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bl, null, false, component);
  }
}
