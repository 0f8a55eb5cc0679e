/*
 * Binds the album detail screen layout to its views. The constructor resolves the views found by
 * tag and by id into one array, hands them to CollapsibleScreenBinding and marks everything dirty.
 * Dirty state lives in mDirtyFlags, guarded by synchronized(this): bit 2 asks for a full rebind of
 * this layout, and bit 1 means the included player sheet changed. executeBindings takes and clears
 * the flags, runs the one-time view setup when bit 2 is set, and then runs the included sheet's
 * bindings. invalidateAll and hasPendingBindings also pass through to that included binding.
 */
package com.pelvefen.music.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.pelvefen.music.BindingAdapters;
import com.pelvefen.music.R;
import com.pelvefen.music.insets.ViewExtensionsKt;
import com.pelvefen.music.widget.NavigationBarContentFrameLayout;
import com.pelvefen.music.widget.ShadowView;

public class AlbumDetailBinding extends CollapsibleScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The single include, include_player_sheet, sits inside the view at index 0, and its
        // binding fills index 2 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[]{"include_player_sheet"},
                new int[]{2}, new int[]{R.layout.include_player_sheet});
        // Maps view ids to their slots in the bindings array. Slots 0 to 2 are absent because they
        // are found by tag or by include. The constructor casts each slot to a fixed view type, so
        // these indexes must stay in step with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinator_parent, 3);
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.collapsing_toolbar, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.guideline_start, 7);
        sViewsWithIds.put(R.id.guideline_end, 8);
        sViewsWithIds.put(R.id.background, 9);
        sViewsWithIds.put(R.id.gradient_1, 10);
        sViewsWithIds.put(R.id.gradient_2, 11);
        sViewsWithIds.put(R.id.image, 12);
        sViewsWithIds.put(R.id.title, 13);
        sViewsWithIds.put(R.id.subtitle, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.toolbar_title, 16);
        sViewsWithIds.put(R.id.list, 17);
    }

    // dirty flags
    private long mDirtyFlags = -1;

    public AlbumDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 18 is the array length, one slot for each index from 0 to 17 used by the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private AlbumDetailBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The 1 is the count of observed local fields. Field 0 is the included player sheet, which
        // onFieldChange routes to onChangePlayerSheet.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[4],
                (ImageView) bindings[9], (CollapsingToolbarLayout) bindings[5],
                (ConstraintLayout) bindings[6], (CoordinatorLayout) bindings[3], null,
                (ShadowView) bindings[10], (ShadowView) bindings[11],
                (Guideline) bindings[8], (Guideline) bindings[7],
                (ShapeableImageView) bindings[12], (CoordinatorBinding) bindings[2],
                (RecyclerView) bindings[17],
                (NavigationBarContentFrameLayout) bindings[0],
                (FloatingActionButton) bindings[1], null, (TextView) bindings[14],
                (TextView) bindings[13], (Toolbar) bindings[15], null, (TextView) bindings[16]);
        // Clears the tags that mapBindings used to find these views, so the views keep no binding
        // tag.
        this.navContent.setTag(null);
        this.fab.setTag(null);
        setRootTag(root);
        // Sets bit 2 so that the first executeBindings pass runs the setup block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment rather than an OR, so it drops bit 1. That is harmless because
            // executeBindings rebinds the included sheet on every pass.
            mDirtyFlags = 2;
        }
        includedBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included sheet counts as pending here, because executeBindings is
        // what runs it.
        if (includedBar.hasPendingBindings()) {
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
        switch (localFieldId) {
            case 0:
                return onChangePlayerSheet((CoordinatorBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangePlayerSheet(CoordinatorBinding PlayerSheet, int fieldId) {
        // Only field id 0 sets bit 1. Any other field id returns false, so no rebind is requested
        // for it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and reset under the same lock that the setters use, so a change that
        // arrives during this pass sets bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both calls are one-time setup and run only on the first pass or after invalidateAll. For
        // example, flags of 1 (a sheet change alone) skip them.
        if ((dirtyFlags & 2) != 0) {
            ViewExtensionsKt.setImmersiveSystemUi(this.navContent, true);
            BindingAdapters.bindFabToRecyclerView(this.fab, this.recyclerView);
        }
        // This runs whatever the flags hold, so the included sheet is refreshed on every pass.
        ViewDataBinding.executeBindingsOn(this.includedBar);
    }
}
