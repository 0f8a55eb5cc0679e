/*
 * Binds a dialog layout made of a title, a subtitle and a list inside a linear layout. It declares
 * no variables and observes nothing, so a binding pass only clears the dirty flags.
 */
package com.pelvefen.music.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

public class ChoiceDialogBinding extends ChoiceDialogBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Each id maps a view to its slot in the array that mapBindings returns. Slot 0 is the
        // root, so four slots cover the root plus these three views.
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.subtitle, 2);
        viewsWithIds.put(R.id.choice, 3);
    }

    public ChoiceDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private ChoiceDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base class in the order list, root, subtitle, title, not in slot order.
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, a long whose unsynchronized writes Java does not guarantee
        // to be atomic, against a binding pass or a pending-bindings query running at the same
        // time.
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
        // Clearing the flags under the lock makes hasPendingBindings report false until
        // invalidateAll sets bit 0x1 again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty bits; all set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
