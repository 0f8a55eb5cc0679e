package com.pelvefen.music.databinding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/** The older about screen's binding (activity_about): toolbar, two links, three sections. */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  public final Toolbar toolbar;

  public final View discordButton;

  public final View instagramButton;

  public final AboutDeveloperLinksBinding developerLinks;

  public final AboutPortfolioSectionBinding portfolioSection;

  public final AboutSupportSectionBinding supportSection;

  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar,
      View discordButton,
      View instagramButton,
      AboutDeveloperLinksBinding developerLinks,
      AboutPortfolioSectionBinding portfolioSection,
      AboutSupportSectionBinding supportSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.discordButton = discordButton;
    this.instagramButton = instagramButton;
    this.developerLinks = developerLinks;
    this.portfolioSection = portfolioSection;
    this.supportSection = supportSection;
  }
}
