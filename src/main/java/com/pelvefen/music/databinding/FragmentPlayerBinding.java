/*
 * Holds typed references to the player layout's art view, container and included sheet binding. It
 * inflates that layout with no parent through the data binding runtime, which supplies the
 * concrete binding.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvefen.music.R;
import com.pelvefen.music.widget.player.PlayerArtLayout;

public abstract class FragmentPlayerBinding extends ViewDataBinding {

  public final PlayerArtLayout artLayout;

  public final LinearLayout playerContainer;

  public final LyricIncludeBinding playerSheet;

  /**
   * Nine views come in but only three are stored; the rest still fix the parameter order a
   * subclass must follow.
   */
  protected FragmentPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 artPager, FragmentContainerView lyricSheet, View topSpace, View centerSpace,
      View bottomSpace, LinearLayout playerContainer, LyricIncludeBinding playerSheet,
      PlayerArtLayout artLayout, FragmentContainerView tagSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artLayout = artLayout;
    this.playerContainer = playerContainer;
    this.playerSheet = playerSheet;
    // Registering the included binding ties its rebind requests to this binding.
    setContainedBinding(this.playerSheet);
  }

  public static FragmentPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayerBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attach false, the returned root is not added to any view group.
    return ViewDataBinding.<FragmentPlayerBinding>inflateInternal(inflater, R.layout.bu, null, false, component);
  }
}
