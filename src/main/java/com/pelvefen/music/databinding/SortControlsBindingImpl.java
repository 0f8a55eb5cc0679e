/*
 * Binding for a sort-controls bar whose views, a sort button, label, arrow, count and grid and
 * shuffle buttons, are mapped into an eight-slot array and handed to the superclass. The layout
 * declares no variables or expressions, so the dirty flag only lets the first rebind run and then
 * clear.
 */
package com.pelvefen.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvefen.music.R;

public class SortControlsBindingImpl extends SortControlsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Every child view comes from this ID table in slots 1 to 7, and slot 0 is the root
        // ConstraintLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sort_button, 1);
        sViewsWithIds.put(R.id.sort_label, 2);
        sViewsWithIds.put(R.id.sort_arrow, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.count, 5);
        sViewsWithIds.put(R.id.grid_button, 6);
        sViewsWithIds.put(R.id.shuffle_button, 7);
    }

    public SortControlsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SortControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                    View root,
                                    Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
        );
        // Only the root's tag is cleared here; the ID-mapped children are left as they are.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a pass only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 0x1 is the sole flag; invalidateAll resets to it and requestRebind schedules
            // the pass that clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports success for any id without storing a value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
