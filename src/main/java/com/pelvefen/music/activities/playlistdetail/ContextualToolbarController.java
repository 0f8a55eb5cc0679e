/*
 * Swaps the regular toolbar for a contextual toolbar while items are selected, and back again.
 * show() attaches a callback item, inflates the requested menu and fades the contextual toolbar,
 * plus an optional extra view, in over the regular one; dismiss() detaches the callback and
 * reverses the fades. Menu clicks go through the stored callback, and setSelectionCount drives the
 * number view inside the contextual toolbar.
 */
package com.pelvefen.music.activities.playlistdetail;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.pelvefen.music.R;
import com.pelvefen.music.selection.ContextualToolbarCallback;
import com.pelvefen.music.util.ViewAnimationsKt;
import com.pelvefen.music.widget.animation2.SlideNumberView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ContextualToolbarController implements ContextualToolbarCallback {

  private final Toolbar contextualToolbar;
  private final View toolbar;
  private final AppBarLayout appBarLayout;
  private final SlideNumberView selectionNumberView;
  private final View extraView;

  /**
   * Item for the current show(); null before the first show and after dismiss.
   */
  private ContextualToolbarCallback.ContextualToolbarCallbackItem callback;
  /**
   * Menu resource last inflated; it starts at 0, so the first show with any nonzero id inflates.
   */
  private int menuResId;

  public ContextualToolbarController(Toolbar contextualToolbar, View toolbar,
                                    AppBarLayout appBarLayout, View extraView) {
    this.contextualToolbar = contextualToolbar;
    this.toolbar = toolbar;
    this.appBarLayout = appBarLayout;
    this.extraView = extraView;
    // The contextual toolbar must hold a SlideNumberView with this id; a missing view fails with a
    // NullPointerException on the next line.
    SlideNumberView slideNumberView = (SlideNumberView) contextualToolbar.findViewById(R.id.selection_mode_number);
    this.selectionNumberView = slideNumberView;
    // A count of 0 shows the k_ string; other counts use the k plurals.
    slideNumberView.setStringForZero(R.string.k_);
    slideNumberView.setString(R.plurals.k);
  }

  public ContextualToolbarController(Toolbar contextualToolbar, View toolbar,
      AppBarLayout appBarLayout, View extraView, int mask, DefaultConstructorMarker marker) {
    // Mask bit 4 nulls appBarLayout and bit 8 nulls extraView. For example, mask = 12 drops both.
    this(contextualToolbar, toolbar, (mask & 4) != 0 ? null : appBarLayout, (mask & 8) != 0 ? null : extraView);
  }

  @Override
  public void setNavigationClickListener(View.OnClickListener listener) {
    this.contextualToolbar.setNavigationOnClickListener(listener);
  }

  @Override
  public void setSelectionCount(int count, boolean animate) {
    this.selectionNumberView.setNumber(count, animate);
  }

  @Override
  public void dismiss() {
    // Read into a local so the item is told to detach before the field is cleared.
    ContextualToolbarCallback.ContextualToolbarCallbackItem callback = this.callback;
    if (callback != null) {
      callback.onDetach(this);
    }
    this.callback = null;
    this.contextualToolbar.setOnMenuItemClickListener(null);
    ViewAnimationsKt.fadeIn(this.toolbar, 250L, 100L);
    ViewAnimationsKt.fadeOut$default(this.contextualToolbar, 250L, 0, 0L, 6, null);
    View extraView = this.extraView;
    if (extraView != null) {
      ViewAnimationsKt.fadeOut$default(extraView, 250L, 0, 0L, 6, null);
    }
  }

  @Override
  public void show(int menuResId, ContextualToolbarCallback.ContextualToolbarCallbackItem contextualToolbarCallback) {
    AppBarLayout appBarLayout = this.appBarLayout;
    if (appBarLayout != null) {
      appBarLayout.setExpanded(true);
    }
    this.callback = contextualToolbarCallback;
    if (contextualToolbarCallback != null) {
      contextualToolbarCallback.onAttach(this);
    }
    // Inflating only when the id changes keeps the existing items when the same menu is shown
    // again; for example show(A), dismiss, show(A) reuses A's items, while show(B) clears them and
    // inflates B.
    if (this.menuResId != menuResId) {
      this.contextualToolbar.getMenu().clear();
      this.menuResId = menuResId;
      this.contextualToolbar.inflateMenu(menuResId);
    }
    this.contextualToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
      @Override
      public final boolean onMenuItemClick(MenuItem item) {
        ContextualToolbarCallbackItem callback = ContextualToolbarController.this.callback;
        // Reads the field at click time; with no callback the click is reported as not handled.
        return callback != null ? callback.onMenuItemClick(ContextualToolbarController.this, item) : false;
      }
    });
    // The regular toolbar ends INVISIBLE rather than gone, so it keeps its layout space.
    ViewAnimationsKt.fadeOut$default(this.toolbar, 200L, View.INVISIBLE, 0L, 4, null);
    ViewAnimationsKt.fadeIn(this.contextualToolbar, 300L, 100L);
    View extraView = this.extraView;
    if (extraView != null) {
      ViewAnimationsKt.fadeIn(extraView, 200L, 100L);
    }
  }

  @Override
  public boolean isVisible() {
    // Only the contextual toolbar's own visibility flag is checked.
    return this.contextualToolbar.getVisibility() == View.VISIBLE;
  }
}
