/*
 * Binds a playlist list header made of two ColoredCardView cards, which the constructor stores as
 * final fields. The three-argument inflate supplies the default DataBindingComponent and delegates
 * to the four-argument form, which inflates R.layout.item_playlist_list_header.
 */
package com.pelvefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;
import com.pelvefen.music.widget.ColoredCardView;

public abstract class PlaylistListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ColoredCardView firstCard;

  @NonNull
  public final ColoredCardView secondCard;

  protected PlaylistListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColoredCardView firstCard, ColoredCardView secondCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCard = firstCard;
    this.secondCard = secondCard;
  }

  /**
   * This binding declares no variables, so callers configure the cards directly through firstCard
   * and secondCard after inflation.
   */
  @NonNull
  public static PlaylistListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaylistListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass unchanged to the inflater.
    return ViewDataBinding.<PlaylistListHeaderBinding>inflateInternal(inflater, R.layout.item_playlist_list_header, root, attachToRoot, component);
  }
}
