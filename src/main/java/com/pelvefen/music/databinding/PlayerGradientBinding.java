/*
 * Exposes a few views of the player gradient layout and inflates that layout into a new binding.
 * The inflate methods delegate to the library's inflateInternal for
 * R.layout.fragment_player_gradient; the protected constructor stores the chosen views and
 * registers the included cover binding as contained.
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

public abstract class PlayerGradientBinding extends ViewDataBinding {
  public final View gradient;

  public final View divider;

  public final PlayerCoverBinding includedLayout;

  public final PlayerArtLayout artLayout;

  protected PlayerGradientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 artViewpager, View gradient, FragmentContainerView frameLayout6, View frameLayout5,
      View frameLayout4, View frameLayout3, LinearLayout headerContainer, View divider,
      PlayerCoverBinding includedLayout, PlayerArtLayout artLayout,
      FragmentContainerView fragmentContainerView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gradient = gradient;
    this.divider = divider;
    this.includedLayout = includedLayout;
    setContainedBinding(this.includedLayout);
    this.artLayout = artLayout;
  }

  @Deprecated
  public static PlayerGradientBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and attachToRoot false, so the root joins no view group and the
    // caller must attach it.
    return ViewDataBinding.<PlayerGradientBinding>inflateInternal(inflater, R.layout.fragment_player_gradient, null, false, component);
  }

  public static PlayerGradientBinding inflate(LayoutInflater inflater) {
    // Uses the library's default binding component, which is null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

}
