package com.pelvefen.music.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The portfolio section of the older about screen (about_portfolio_section), holding its links. */
public abstract class AboutPortfolioSectionBinding extends ViewDataBinding {
  public final AboutPortfolioLinksBinding portfolioLinks;

  protected AboutPortfolioSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AboutPortfolioLinksBinding portfolioLinks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.portfolioLinks = portfolioLinks;
  }
}
