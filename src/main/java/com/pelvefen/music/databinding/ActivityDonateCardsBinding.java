package com.pelvefen.music.databinding;

import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

/** The older donate screen's cards (activity_donate_cards): info button, cards' parent. */
public abstract class ActivityDonateCardsBinding extends ViewDataBinding {
  public final View donateInfo;

  public final ViewGroup donateParent;

  protected ActivityDonateCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View donateInfo,
      ViewGroup donateParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.donateInfo = donateInfo;
    this.donateParent = donateParent;
  }
}
