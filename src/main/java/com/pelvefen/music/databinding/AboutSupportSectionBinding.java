package com.pelvefen.music.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The support rows of the older about screen (about_support_section). */
public abstract class AboutSupportSectionBinding extends ViewDataBinding {
  public final View comingSoonButton;

  public final View feedbackButton;

  public final View featureButton;

  public final View changelogButton;

  public final View donateButton;

  protected AboutSupportSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View comingSoonButton,
      View feedbackButton,
      View featureButton,
      View changelogButton,
      View donateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comingSoonButton = comingSoonButton;
    this.feedbackButton = feedbackButton;
    this.featureButton = featureButton;
    this.changelogButton = changelogButton;
    this.donateButton = donateButton;
  }
}
