package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Base of DialogBinding: a dialog with a description, content, progress and two buttons. */
public abstract class BaseDialogBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView content;

  public final TextView description;

  public final Button negativeButton;

  public final FrameLayout rootLayout;

  public final Button positiveButton;

  public final ProgressBar progress;

  protected BaseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView content, TextView description, Button negativeButton,
      FrameLayout rootLayout, Button positiveButton, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.content = content;
    this.description = description;
    this.negativeButton = negativeButton;
    this.rootLayout = rootLayout;
    this.positiveButton = positiveButton;
    this.progress = progress;
  }
}
