/*
 * Binds one changelog entry: it holds the version, title and date text views and a bindable
 * Changelog that a concrete subclass pushes into them when setChangelog is called. inflate builds
 * the binding from R.layout.item_changelog through ViewDataBinding.inflateInternal, attaching it
 * to the given parent only when attachToRoot is true.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;
import com.pelvefen.music.models.Changelog;

public abstract class ItemChangelogBinding extends ViewDataBinding {
  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  @Bindable
  protected Changelog mChangelog;

  protected ItemChangelogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView versionText, TextView titleText, View dotView, TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.versionText = versionText;
    this.titleText = titleText;
    this.dateText = dateText;
  }

  /**
   * The subclass decides how the entry's fields reach versionText, titleText and dateText.
   */
  public abstract void setChangelog(@Nullable Changelog changelog);

  /**
   * Delegates to the four-argument form with DataBindingUtil's default component; passing
   * attachToRoot false leaves the row detached so the caller can add it to root later.
   */
  @NonNull
  public static ItemChangelogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChangelogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChangelogBinding>inflateInternal(inflater, R.layout.item_changelog, root, attachToRoot, component);
  }
}
