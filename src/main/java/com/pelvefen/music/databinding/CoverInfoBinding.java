/*
 * Abstract data-binding holder for a layout that contains an included layout, keeping only that
 * included binding as a public field while the other views passed to the constructor are not
 * stored.
 */
package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import unnamed.LayoutLinksBinding;

public abstract class CoverInfoBinding extends ViewDataBinding {
  @NonNull
  public final LayoutLinksBinding coverInfo;

  protected CoverInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView cover, TextView title, LayoutLinksBinding coverInfo,
      LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverInfo = coverInfo;
    // Makes this binding the container of the included one, so the included binding's rebind
    // requests go through this binding.
    setContainedBinding(this.coverInfo);
  }
}
