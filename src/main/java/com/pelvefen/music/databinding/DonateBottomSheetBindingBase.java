package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import nl.dionsegijn.konfetti.KonfettiView;

import androidx.databinding.ViewDataBinding;

/** Base of DonateBottomSheetBinding: the bottom sheet holding the donate cards, over an overlay. */
public abstract class DonateBottomSheetBindingBase extends ViewDataBinding {
  public final FrameLayout bottomSheet;

  public final LinearLayout donateContainer;

  public final DonateCardsBinding donateCards;

  protected DonateBottomSheetBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bottomSheet, LinearLayout donateContainer,
      CoordinatorLayout coordinator, TextView donateDescription, DonateCardsBinding donateCards,
      KonfettiView konfetti, View overlayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.donateContainer = donateContainer;
    this.donateCards = donateCards;
    setContainedBinding(this.donateCards);
  }
}
