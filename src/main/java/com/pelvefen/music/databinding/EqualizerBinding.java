/*
 * Binds the equalizer screen: a root frame holding a search-style layout that includes one bands
 * layout and two instances of a croller layout, plus two guidelines, a toolbar and a preset text
 * field. Changes reported by the included bindings set their own bits in a shared dirty mask.
 * invalidateAll sets a separate bit and forwards the invalidation to the nested bindings.
 * executeBindings consumes the mask, re-enables the root view when that bit is set, and then runs
 * each nested binding.
 */
package com.pelvefen.music.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.pelvefen.music.BR;
import com.pelvefen.music.R;
import com.pelvefen.music.util.ViewUtils;
import com.pelvefen.music.widget.NavigationBarContentFrameLayout;

public class EqualizerBinding extends SearchToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the ten binding slots. The three includes sit inside the view at slot 1 and are
        // stored in slots 2, 3 and 4, with the two croller instances sharing one layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"layout_bands", "layout_croller", "layout_croller"}, new int[]{2, 3, 4}, new int[]{R.layout.dh, R.layout.dl, R.layout.dl});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 5);
        sViewsWithIds.put(R.id.guideline_end, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.presetTextInputLayout, 8);
        sViewsWithIds.put(R.id.presetEditText, 9);
    }

    private final NavigationBarContentFrameLayout root;

    public EqualizerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EqualizerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: ids 0 and 1 for the croller bindings and 2
        // for the bands binding, matching the switch in onFieldChange.
        super(bindingComponent, root, 3
            , (BandsBinding) bindings[2]
            , (CrollerBinding) bindings[3]
            , null
            , null
            , (Guideline) bindings[6]
            , (Guideline) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (AutoCompleteTextView) bindings[9]
            , (TextInputLayout) bindings[8]
            , (CrollerBinding) bindings[4]
            , (Toolbar) bindings[7]
            );
        // Kept as a separate field because executeBindings needs the root typed as
        // NavigationBarContentFrameLayout.
        this.root = (NavigationBarContentFrameLayout) bindings[0];
        this.root.setTag(null);
        this.searchLayout.setTag(null);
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
        // Pending work in any nested binding also counts, so the answer covers the whole tree.
        if (this.bands.hasPendingBindings()) {
            return true;
        }
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        if (this.resultsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR, so any earlier child-change bits are dropped.
            // Only bit 0x8 triggers the root re-enable in executeBindings.
            mDirtyFlags = 0x8L;
        }
        bands.invalidateAll();
        contentBinding.invalidateAll();
        resultsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeCrollerBottom((CrollerBinding) variable, fieldId);
            }
            case 1: {
                return onChangeCrollerTop((CrollerBinding) variable, fieldId);
            }
            case 2: {
                return onChangeBandsLayout((BandsBinding) variable, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeCrollerBottom(CrollerBinding CrollerBinding, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty. Any other field id
        // returns false and leaves the mask unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCrollerTop(CrollerBinding CrollerBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBandsLayout(BandsBinding BandsBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is read and cleared under the lock, so a change that arrives during the
            // view work below is kept for the next pass; for example, a bands change mid-pass
            // leaves mDirtyFlags at 0x4.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ViewUtils.setRootEnabled(this.root, true);
        }
        // Nested bindings run on every pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(this.bands);
        ViewDataBinding.executeBindingsOn(this.contentBinding);
        ViewDataBinding.executeBindingsOn(this.resultsBinding);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
