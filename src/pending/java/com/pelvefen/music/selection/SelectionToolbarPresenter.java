/*
 * Drives the contextual toolbar shown while items are selected, swapping it in for the search bar.
 * show stores the callback, calls its onAttach, inflates the menu only when the resource id
 * differs from the last one, routes menu clicks to the callback and asks OpenSearchBar to reveal
 * the toolbar. dismiss calls onDismiss, clears the callback and the click listener, and hides the
 * toolbar again. The callback field is the shared state: dismiss and menu clicks need a prior show
 * and throw a NullPointerException from checkNotNull when it is null.
 */
package com.pelvefen.music.selection;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.pelvefen.music.R;
import com.pelvefen.music.widget.animation2.SlideNumberView;
import com.pelvefen.music.widget.opensearchbar.OpenSearchBar;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionToolbarPresenter implements ContextualToolbarCallback {
    private final OpenSearchBar openSearchBar;
    private final Toolbar contextualToolbar;
    private final AppBarLayout appBarLayout;
    private final View statusBar;
    private final SlideNumberView selectionNumber;

    /**
     * Starts at 0, so the first show with any real menu id inflates, and later shows with the same
     * id reuse the existing menu items.
     */
    private int menuResId;
    /**
     * Non-null only between show and dismiss.
     */
    private ContextualToolbarCallbackItem callback;

    public SelectionToolbarPresenter(OpenSearchBar openSearchBar, Toolbar contextualToolbar,
                                     AppBarLayout appBarLayout, View statusBar) {

        Intrinsics.checkNotNullParameter(openSearchBar, "openSearchBar");
        Intrinsics.checkNotNullParameter(contextualToolbar, "contextualToolbar");
        Intrinsics.checkNotNullParameter(appBarLayout, "appBarLayout");
        Intrinsics.checkNotNullParameter(statusBar, "statusBar");

        this.openSearchBar = openSearchBar;
        this.contextualToolbar = contextualToolbar;
        this.appBarLayout = appBarLayout;
        this.statusBar = statusBar;

        selectionNumber = contextualToolbar.findViewById(R.id.selection_mode_number);
        selectionNumber.setStringForZero(R.string.k_);
        selectionNumber.setString(R.plurals.k);

        // The navigation icon ends selection mode through the same path as a programmatic dismiss.
        this.contextualToolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        dismiss();
                    }
                }
        );
    }

    @Override
    public void setBackClickListener(View.OnClickListener listener){
        Intrinsics.checkNotNullParameter(listener, "listener");
    }


    @Override
    public void updateNumber(int numberOfSelectedItems, boolean animate) {
        selectionNumber.setNumber(numberOfSelectedItems, animate);
    }

    @Override
    public void dismiss() {
        ContextualToolbarCallbackItem it = this.callback;
        Intrinsics.checkNotNull(it);
        it.onDismiss(this);
        // Cleared only after onDismiss, so the callback can still use the presenter while handling
        // it; a second dismiss without a new show throws at checkNotNull.
        this.callback = null;
        this.contextualToolbar.setOnMenuItemClickListener(null);
        this.appBarLayout.setExpanded(true, false);
        this.openSearchBar.hide(this.contextualToolbar, this.appBarLayout, this.statusBar);
    }

    @Override
    public void show(int menuResId, ContextualToolbarCallbackItem callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
        Intrinsics.checkNotNull(this.callback);
        this.callback.onAttach(this);
        if (this.menuResId != menuResId) {
            // Old items are cleared first because inflateMenu adds to the existing menu rather
            // than replacing it.
            this.contextualToolbar.getMenu().clear();
            this.menuResId = menuResId;
            this.contextualToolbar.inflateMenu(menuResId);
        }
        this.contextualToolbar
                .setOnMenuItemClickListener(
                        new Toolbar.OnMenuItemClickListener() {
                            @Override
                            public final boolean onMenuItemClick(MenuItem item) {
                                Intrinsics.checkNotNullParameter(item, "item");
                                ContextualToolbarCallbackItem it = SelectionToolbarPresenter.this.callback;
                                Intrinsics.checkNotNull(it);
                                return it.onMenuItemClick(SelectionToolbarPresenter.this, item);
                            }
                        });
        // The app bar is expanded at once, without animation, before the toolbar is revealed.
        this.appBarLayout.setExpanded(true, false);
        this.openSearchBar.show(this.contextualToolbar, this.appBarLayout, this.statusBar);
    }

    @Override
    public boolean isVisible() {
        return this.contextualToolbar.getVisibility() == View.VISIBLE;
    }
}
