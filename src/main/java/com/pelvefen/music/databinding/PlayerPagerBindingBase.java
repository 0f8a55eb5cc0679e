package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvefen.music.widget.player.PlayerArtLayout;

/** Base of PlayerPagerBinding: the album-art pager over the lyrics page and the controls. */
public abstract class PlayerPagerBindingBase extends ViewDataBinding {
  public final ViewPager2 albumArtPager;

  public final PlayerCoverBinding lyrics;

  protected PlayerPagerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 albumArtPager, FragmentContainerView bottomControls, View topSpace,
      View centerSpace, View bottomSpace, LinearLayout playerContainer, PlayerCoverBinding lyrics,
      PlayerArtLayout artLayout, FragmentContainerView playerControlsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumArtPager = albumArtPager;
    this.lyrics = lyrics;
    setContainedBinding(this.lyrics);
  }
}
