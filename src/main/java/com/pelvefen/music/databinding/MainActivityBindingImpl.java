/*
 * Binds the main activity layout. It maps eleven views from the root into an array, passes them to
 * the MainActivityBinding superclass, and on each rebind applies visibility and system window
 * inset padding to the app bar, back button, dummy view and toolbar container. One dirty bit
 * drives executeBindings, and the constructor sets it through invalidateAll. The layout declares
 * no variables and observes no fields, so apart from its all-ones start value the flags are set
 * only by invalidateAll. The sheetVisible field carries the value from one pass into the next.
 */
package com.pelvefen.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

public class MainActivityBindingImpl extends MainActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots 5 through 10 of the array that mapBindings fills. The private
     * constructor reads those slots by index, so these numbers and the casts below must stay in
     * step.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.overlayView, 5);
        sViewsWithIds.put(R.id.bottomSheet, 6);
        sViewsWithIds.put(R.id.appbar, 7);
        sViewsWithIds.put(R.id.toolbar_container, 8);
        sViewsWithIds.put(R.id.dummy, 9);
        sViewsWithIds.put(R.id.back_button, 10);
    }
    @NonNull
    private final com.pelvefen.music.widget.NavigationBarContentFrameLayout navigationContainer;
    /**
     * Value passed to the inset padding calls. It starts false, and executeBindings sets it to
     * true after a full pass, so the first pass passes false and later passes pass true.
     */
    private boolean sheetVisible;

    public MainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for an array of 11 slots, covering indices 0 through 10 used by the
        // casts, then delegates to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each array slot into the superclass's typed fields. If a layout change alters a
        // view's type, the matching cast here fails with ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.ImageButton) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.view.View) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        // Resets these views' tags to null, then tags the root and calls invalidateAll so that the
        // first binding pass is scheduled.
        this.appBar.setTag(null);
        this.backButton.setTag(null);
        this.dummyView.setTag(null);
        this.navigationContainer = (com.pelvefen.music.widget.NavigationBarContentFrameLayout) bindings[0];
        this.navigationContainer.setTag(null);
        this.toolbarContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1L rather than OR-ing it in, which is enough because bit 0 is the only
                // flag this layout has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit is set, including the all-ones start value before the
        // first executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so an invalidateAll that races with this
        // pass sets them again for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll, or from the all-ones start value, bit 0 is set and both blocks run.
        // With zero flags nothing is reapplied.
        long allDirty = dirtyFlags & 0x1L;
        if (allDirty != 0) {
            com.pelvefen.music.util.ViewUtils.setVisible(this.appBar, true);
            // The back button and the dummy view receive sheetVisible in the fourth boolean
            // position: false on the first pass, true on later ones.
            com.pelvefen.music.insets.WindowInsetsUtilsKt.applySystemWindowInsetsPadding(this.backButton, false, false, false, this.sheetVisible, false, false, false, true);
            com.pelvefen.music.insets.WindowInsetsUtilsKt.applySystemWindowInsetsPadding(this.dummyView, false, false, false, this.sheetVisible, false, false, false, true);
            android.widget.FrameLayout toolbarContainer = this.toolbarContainer;
            boolean sheetVisible;
            // Both locals copy the same field, so the toolbar container receives the current value
            // in both the first and the third positions.
            boolean previousSheetVisible = sheetVisible = this.sheetVisible;
            com.pelvefen.music.insets.WindowInsetsUtilsKt.applySystemWindowInsetsPadding(toolbarContainer, sheetVisible, false, previousSheetVisible, false, true, false, true, false);
        }
        if (allDirty != 0) {
            // remember the last applied value for the next rebind
            this.sheetVisible = true;
            this.sheetVisible = true;
            this.sheetVisible = true;
            this.sheetVisible = true;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
