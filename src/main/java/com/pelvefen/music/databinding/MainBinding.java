/*
 * Binds the main screen: a DrawerLayout root that holds a content frame, coordinators, an app bar,
 * a search bar and view, an overlay and a speed dial. It also nests the bindings of the bottom_nav
 * and layout_contextual_toolbar layouts. The layout has no variables. Its real work runs when
 * invalidateAll has set bit 0x4, and it applies window-inset handling (dispatch, consume, margins
 * and immersive UI) to nine views. Change notices from the two nested bindings raise bits 0x1 and
 * 0x2. invalidateAll, hasPendingBindings and executeBindings each pass the call on to both nested
 * bindings.
 */
package com.pelvefen.music.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class MainBinding extends MainBindingBase  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(17);
        // The view in slot 1 holds the bottom_nav include, and its binding is placed in slot 11.
        sIncludes.setIncludes(1, 
            new String[] {"bottom_nav"},
            new int[] {11},
            new int[] {com.pelvefen.music.R.layout.bottom_nav});
        // The view in slot 2 holds the contextual toolbar include, and its binding is placed in
        // slot 10; both slot numbers match the casts in the constructor.
        sIncludes.setIncludes(2, 
            new String[] {"layout_contextual_toolbar"},
            new int[] {10},
            new int[] {com.pelvefen.music.R.layout.layout_contextual_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 12 to 16 are found by id; the other slots below 17, except the two include slots,
        // are mapped by tag, and their tags are cleared in the constructor.
        sViewsWithIds.put(com.pelvefen.music.R.id.overlay, 12);
        sViewsWithIds.put(com.pelvefen.music.R.id.speedDial, 13);
        sViewsWithIds.put(com.pelvefen.music.R.id.app_bar_layout, 14);
        sViewsWithIds.put(com.pelvefen.music.R.id.browse_toolbar_container, 15);
        sViewsWithIds.put(com.pelvefen.music.R.id.toolbar, 16);
    }
    /**
     * The view in slot 6 is kept only here, not in the base class, because the inset pass needs
     * it.
     */
    @NonNull
    private final android.view.View spacerView;
    /**
     * False until the first 0x4 pass ends, and true for every pass after that.
     */
    private boolean overlayShown;
    private long dirtyFlags = -1;
    public MainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots, indexes 0 to 16, with slot 16 being the highest index the constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: localFieldId 0 is the contextual toolbar binding and 1 is the
        // bottom nav binding, matching onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[3]
            , (com.pelvefen.music.databinding.BottomNavBinding) bindings[11]
            , (com.pelvefen.music.widget.ShadowView) bindings[8]
            , (android.widget.FrameLayout) bindings[15]
            , (com.pelvefen.music.databinding.ContextualToolbarBinding) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (com.pelvefen.music.widget.opensearchview.OpenSearchView) bindings[9]
            , (com.pelvefen.music.fabmenu.SpeedDialOverlayLayout) bindings[12]
            , (com.pelvefen.music.widget.NavigationBarContentFrameLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (com.pelvefen.music.fabmenu.SpeedDialView) bindings[13]
            , (android.view.View) bindings[5]
            , (com.pelvefen.music.widget.opensearchbar.OpenSearchBar) bindings[16]
            );
        this.appBarLayout.setTag(null);
        this.contentFrame.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.drawerLayout.setTag(null);
        this.overlay.setTag(null);
        this.spacerView = (android.view.View) bindings[6];
        this.spacerView.setTag(null);
        this.navigationBarContent.setTag(null);
        this.browseToolbarContainer.setTag(null);
        this.bottomCoordinator.setTag(null);
        this.openSearchBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only bit that executeBindings tests for the inset work.
                dirtyFlags = 0x4L;
        }
        // Both nested bindings are invalidated, so their own passes run through executeBindingsOn.
        bottomNav.invalidateAll();
        contextualToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Each nested binding is checked in turn, and the first one with pending work makes this
        // return true.
        if (bottomNav.hasPendingBindings()) {
            return true;
        }
        if (contextualToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown localFieldIds return false and change no flags.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.pelvefen.music.databinding.ContextualToolbarBinding) object, fieldId);
            case 1 :
                return onChangeBottomNav((com.pelvefen.music.databinding.BottomNavBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.pelvefen.music.databinding.ContextualToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A toolbar change with fieldId 0 raises bit 0x1; any other fieldId is
                        // reported as unhandled.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBottomNav(com.pelvefen.music.databinding.BottomNavBinding BottomNav, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A bottom nav change with fieldId 0 raises bit 0x2, kept separate from
                        // the toolbar's bit.
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change notice that arrives during the pass
        // raises a bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // On the first pass overlayShown is false, so contentFrame gets false in the fourth
        // argument and coordinatorLayout gets false in its first, third and fourth arguments. A
        // later invalidateAll repeats the calls with true in those positions.
        if ((dirtyFlags & 0x4L) != 0) {

            com.pelvefen.music.insets.WindowInsetsUtilsKt.dispatchWindowInsets(this.appBarLayout, true);
            com.pelvefen.music.insets.WindowInsetsUtilsKt.applySystemWindowInsetsMargin(this.contentFrame, false, false, false, overlayShown, false, false, false, true);
            com.pelvefen.music.insets.WindowInsetsUtilsKt.applySystemWindowInsetsMargin(this.coordinatorLayout, overlayShown, false, overlayShown, overlayShown, true, false, true, true);
            com.pelvefen.music.insets.WindowInsetsUtilsKt.consumeWindowInsets(this.overlay, true);
            com.pelvefen.music.insets.WindowInsetsUtilsKt.consumeWindowInsets(this.spacerView, true);
            com.pelvefen.music.insets.WindowInsetsUtilsKt.dispatchWindowInsets(this.navigationBarContent, true);
            com.pelvefen.music.insets.ViewExtensionsKt.setImmersiveSystemUi(this.browseToolbarContainer, true);
            com.pelvefen.music.insets.WindowInsetsUtilsKt.dispatchWindowInsets(this.bottomCoordinator, true);
            com.pelvefen.music.insets.WindowInsetsUtilsKt.consumeWindowInsets(this.openSearchBar, true);
        }
        // overlayShown is updated only after the inset calls, so the flip takes effect from the
        // next 0x4 pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.overlayShown = true;
            this.overlayShown = true;
            this.overlayShown = true;
            this.overlayShown = true;
        }
        // Nested bindings run on every pass, after this binding's own work, with the bottom nav
        // before the toolbar.
        executeBindingsOn(bottomNav);
        executeBindingsOn(contextualToolbar);
    }
}
