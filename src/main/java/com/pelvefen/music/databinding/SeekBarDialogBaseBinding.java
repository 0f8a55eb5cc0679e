package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import androidx.databinding.ViewDataBinding;

/** Base of SeekBarDialogBinding: two seek bars with their values, and two buttons. */
public abstract class SeekBarDialogBaseBinding extends ViewDataBinding {
  public final Button negativeButton;

  public final Button positiveButton;

  public final AppCompatSeekBar seekbarWithTags;

  public final AppCompatSeekBar seekbarWithoutTags;

  public final TextView valueWithTags;

  public final TextView valueWithoutTags;

  protected SeekBarDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button negativeButton, Button positiveButton, AppCompatSeekBar seekbarWithTags,
      AppCompatSeekBar seekbarWithoutTags, TextView valueWithTags, TextView valueWithoutTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.seekbarWithTags = seekbarWithTags;
    this.seekbarWithoutTags = seekbarWithoutTags;
    this.valueWithTags = valueWithTags;
    this.valueWithoutTags = valueWithoutTags;
  }
}
