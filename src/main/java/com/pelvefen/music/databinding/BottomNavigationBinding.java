/*
 * Binds a single bottom navigation view with no layout variables. The constructor maps the root
 * view, marks the binding dirty and requests a rebind. Each later binding pass applies
 * window-inset padding to that view. A dirty-flag long, guarded by the instance lock, records
 * whether a pass has work, and the visible field changes the padding arguments between the first
 * pass and later ones.
 */
package com.pelvefen.music.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class BottomNavigationBinding extends BottomNavBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    // false on the first binding pass, true afterwards
    private boolean visible;

    public BottomNavigationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for one slot, and that slot receives the root view itself, which is
        // passed on as bottomNavigation.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private BottomNavigationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[0]
            );
        this.bottomNavigation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x1 is ever set here. On the first pass visible is still false, so every
        // argument given as visible is false. The padding is reapplied only when invalidateAll
        // runs again, and then those arguments are true.
        if ((dirtyFlags & 0x1L) != 0) {
            com.pelvefen.music.insets.WindowInsetsUtilsKt.applySystemWindowInsetsPadding(this.bottomNavigation, visible, false, visible, visible, true, false, true, true);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.visible = true;
            this.visible = true;
            this.visible = true;
        }
    }
    // dirty bits; all set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
