/*
 * An abstract binding for the donate cards layout that keeps the donate card view and the root
 * ConstraintLayout as public fields for callers, while subclasses pass in the views taken from the
 * layout.
 */
package com.pelvefen.music.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.widget.DonateCardView;

public abstract class DonateCardsBinding extends ViewDataBinding {
  public final DonateCardView donateCard;

  public final ConstraintLayout rootLayout;

  protected DonateCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DonateCardView donateCardFirst, ConstraintLayout rootLayout, DonateCardView donateCard,
      DonateCardView donateCardDogecoin, DonateCardView donateCardEthereum,
      DonateCardView donateCardLitecoin, DonateCardView donateCardRipple) {
    super(_bindingComponent, _root, _localFieldCount);
    this.donateCard = donateCard;
    this.rootLayout = rootLayout;
  }
}
