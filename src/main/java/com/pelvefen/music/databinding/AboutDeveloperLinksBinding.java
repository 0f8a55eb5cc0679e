package com.pelvefen.music.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The developer's links on the older about screen (about_developer_links). */
public abstract class AboutDeveloperLinksBinding extends ViewDataBinding {
  public final View githubButton;

  public final View emailButton;

  public final View linkedinButton;

  protected AboutDeveloperLinksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View githubButton,
      View emailButton,
      View linkedinButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.githubButton = githubButton;
    this.emailButton = emailButton;
    this.linkedinButton = linkedinButton;
  }
}
