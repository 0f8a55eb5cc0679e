/*
 * Binds the square cover layout, which has no variables and no observed fields, so its only state
 * is the dirty flag. The constructor maps three views, passes the image and square views to
 * SquareCoverBinding2, keeps the root FrameLayout itself and marks the binding dirty.
 * executeBindings only clears the flag, so hasPendingBindings returns false after the first pass.
 */
package com.pelvefen.music.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelvefen.music.R;
import com.pelvefen.music.widget.player.SquareCoverLayout;

public class SquareCoverBinding extends SquareCoverBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.square, 1);
        sViewsWithIds.put(R.id.image, 2);
    }

    // views
    private final FrameLayout root;

    // dirty flags
    private long mDirtyFlags = -1;

    public SquareCoverBinding(DataBindingComponent bindingComponent, View root) {
        // There are 3 slots: the root found by tag at index 0, and the two id-mapped views at
        // indexes 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SquareCoverBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The 0 observed local fields are why onFieldChange always returns false.
        super(bindingComponent, root, 0, (ShapeableImageView) bindings[2],
                (SquareCoverLayout) bindings[1]);
        this.root = (FrameLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the root view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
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
        // No views depend on data, so a pass does nothing but mark the binding as bound.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
