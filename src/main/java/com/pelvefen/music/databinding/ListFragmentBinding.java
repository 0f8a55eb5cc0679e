/*
 * Holds direct references to a list screen's container, list and empty-state views, and inflates
 * the list_fragment layout into a binding that exposes them. The one-argument inflate forwards to
 * the two-argument form with DataBindingUtil's default component, so both paths end in
 * inflateInternal.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

public abstract class ListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ListView listView;

  /**
   * Takes views a subclass has already located. The three references are final and are set once
   * here, after the base constructor records the root and the local field count.
   */
  protected ListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull LinearLayout container, @NonNull ListView listView, @NonNull View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.listView = listView;
    this.emptyView = emptyView;
  }

  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // R.layout.list_fragment is inflated with no parent and attachToRoot false. The caller must attach the
    // returned root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_fragment, null, false, component);
  }
}
