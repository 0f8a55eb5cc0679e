package com.pelvefen.music.databinding;

import android.view.View;
import nl.dionsegijn.konfetti.KonfettiView;
import androidx.databinding.ViewDataBinding;

/** The older donate screen's binding (activity_donate): sheet, overlay, confetti, cards. */
public abstract class ActivityDonateBinding extends ViewDataBinding {
  public final View rootLayout;

  public final View overlayView;

  public final View bottomSheet;

  public final View content;

  public final KonfettiView konfetti;

  public final ActivityDonateCardsBinding includeDonateCards;

  protected ActivityDonateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rootLayout,
      View overlayView,
      View bottomSheet,
      View content,
      KonfettiView konfetti,
      ActivityDonateCardsBinding includeDonateCards) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.overlayView = overlayView;
    this.bottomSheet = bottomSheet;
    this.content = content;
    this.konfetti = konfetti;
    this.includeDonateCards = includeDonateCards;
  }
}
