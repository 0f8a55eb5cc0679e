/*
 * Abstract binding that exposes a cover layout, a scrollable text area, an empty-text view, a
 * queue container and an included binding held in playerControls. Every constructor argument is
 * stored, and the included binding is also registered as a child.
 */
package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.widget.FadeInFadeOutTextView;
import com.pelvefen.music.widget.VerticalScrollView;
import com.pelvefen.music.widget.player.SquareCoverLayout;

import unnamed.LayoutNoLyricsFoundBinding;

public abstract class PlayerCoverBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNoLyricsFoundBinding playerControls;

  @NonNull
  public final FrameLayout queueContainer;

  @NonNull
  public final SquareCoverLayout coverLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final VerticalScrollView scrollView;

  @NonNull
  public final FadeInFadeOutTextView lyricsText;

  protected PlayerCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNoLyricsFoundBinding playerControls, FrameLayout queueContainer,
      SquareCoverLayout coverLayout, TextView emptyText, VerticalScrollView scrollView,
      FadeInFadeOutTextView lyricsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerControls = playerControls;
    // Makes this binding the container of the included one, so the included binding's rebind
    // requests go through this binding.
    setContainedBinding(this.playerControls);
    this.queueContainer = queueContainer;
    this.coverLayout = coverLayout;
    this.emptyText = emptyText;
    this.scrollView = scrollView;
    this.lyricsText = lyricsText;
  }
}
