package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Base of DialogBinding2: a titled dialog with a description, content and two buttons. */
public abstract class DialogBaseBinding extends ViewDataBinding {
  public final LinearLayout dialogRoot;

  public final TextView content;

  public final TextView description;

  public final Button negativeButton;

  public final Button positiveButton;

  public final TextView title;

  protected DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dialogRoot, TextView content, TextView description, Button negativeButton,
      Button positiveButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogRoot = dialogRoot;
    this.content = content;
    this.description = description;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
  }
}
