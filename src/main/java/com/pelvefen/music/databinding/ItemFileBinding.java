/*
 * An abstract binding for the file list item layout that exposes its title, album art, container,
 * image, separator and subtitle views as public fields. Callers get an instance through inflate,
 * which uses the default binding component and has ViewDataBinding inflate the layout and build
 * the concrete binding.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelvefen.music.R;
import com.pelvefen.music.widget.AutoGoneTextView;

public abstract class ItemFileBinding extends ViewDataBinding {
  public final AutoGoneTextView title;

  public final ShapeableImageView albumArt;

  public final ConstraintLayout container;

  public final ImageView imageView;

  public final View separator;

  public final TextView subtitle;

  protected ItemFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dragImage, View dots, Guideline indicatorAlignment, Guideline indicatorAlignment2,
      ShapeableImageView albumArt, LinearLayout container, ConstraintLayout root,
      AutoGoneTextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.albumArt = albumArt;
    this.container = root;
    this.imageView = dragImage;
    this.separator = dots;
    this.subtitle = subtitle;
  }

  /**
   * This overload passes DataBindingUtil's default component, so a component set through
   * DataBindingUtil.setDefaultComponent applies here.
   */
  public static ItemFileBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFileBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object _bindingComponent) {
    // Inflates item_file (R.layout.d8, as the mapper names it) and returns the binding created for it. attachToRoot works as it
    // does for LayoutInflater.
    return ViewDataBinding.<ItemFileBinding>inflateInternal(inflater, R.layout.d8, root, attachToRoot, _bindingComponent);
  }
}
