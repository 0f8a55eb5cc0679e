package com.pelvefen.music.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The designer's portfolio links (about_portfolio_links). */
public abstract class AboutPortfolioLinksBinding extends ViewDataBinding {
  public final View behanceButton;

  public final View dribbbleButton;

  public final View instagramPortfolioButton;

  protected AboutPortfolioLinksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View behanceButton,
      View dribbbleButton,
      View instagramPortfolioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.behanceButton = behanceButton;
    this.dribbbleButton = dribbbleButton;
    this.instagramPortfolioButton = instagramPortfolioButton;
  }
}
