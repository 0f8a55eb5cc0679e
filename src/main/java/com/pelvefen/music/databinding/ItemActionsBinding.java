package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Base for the about card's four actions (FragmentAboutBinding). */
public abstract class ItemActionsBinding extends ViewDataBinding {
  protected ItemActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView donate, TextView feedback, TextView licences, TextView rate) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
