/*
 * Sets up a bottom sheet that nests a DonateCardsBinding from an included layout_donate. The
 * layout has no variables. Its one-time work runs on bit 0x4, which invalidateAll sets: it applies
 * inset padding to the bottom sheet and immersive system UI to the container, then records that a
 * pass happened in donateDirty. Change notices from the nested binding raise bit 0x1.
 * invalidateAll, hasPendingBindings and executeBindings each pass the call on to donateCards, so
 * the child is refreshed along with this binding.
 */
package com.pelvefen.music.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class DonateBottomSheetBinding extends DonateBottomSheetBindingBase  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 7 slots, indexes 0 to 6, matching the slot count passed to mapBindings.
        sIncludes = new IncludedLayouts(7);
        // The view in slot 1 holds the include, and the included binding is placed in slot 2,
        // which the constructor casts to DonateCardsBinding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_donate"},
            new int[] {2},
            new int[] {com.pelvefen.music.R.layout.layout_donate});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelvefen.music.R.id.overlayView, 3);
        sViewsWithIds.put(com.pelvefen.music.R.id.bottomSheet, 4);
        sViewsWithIds.put(com.pelvefen.music.R.id.konfetti, 5);
        sViewsWithIds.put(com.pelvefen.music.R.id.donate_description, 6);
    }
    /**
     * False until the first 0x4 pass, so the first applySystemWindowInsetsPadding call gets false
     * in its fourth argument, and later passes get true.
     */
    private boolean donateDirty;
    /**
     * -1 marks every bit dirty, so the binding counts as pending until executeBindings clears it.
     */
    private long dirtyFlags = -1;
    public DonateBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DonateBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means one observed field, the nested card binding, which uses
        // localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (com.pelvefen.music.databinding.DonateCardsBinding) bindings[2]
            , (nl.dionsegijn.konfetti.KonfettiView) bindings[5]
            , (android.view.View) bindings[3]
            );
        this.bottomSheet.setTag(null);
        this.donateContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so its own bindings run when executeBindings reaches
        // executeBindingsOn.
        donateCards.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the nested card binding has any.
        if (donateCards.hasPendingBindings()) {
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
        // localFieldId 0 is the nested card binding; any other id returns false and changes no
        // flag.
        switch (localFieldId) {
            case 0 :
                return onChangeDonate((com.pelvefen.music.databinding.DonateCardsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDonate(com.pelvefen.music.databinding.DonateCardsBinding Donate, int fieldId) {
        switch (fieldId) {
            // For fieldId 0 this marks bit 0x1 and returns true, telling the caller that the
            // change was handled.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The inset and immersive calls run only when bit 0x4 is set, that is after invalidateAll;
        // a pass with only 0x1 set skips them.
        if ((dirtyFlags & 0x4L) != 0) {

            com.pelvefen.music.insets.WindowInsetsUtilsKt.applySystemWindowInsetsPadding(this.bottomSheet, false, false, false, this.donateDirty, false, false, false, true);
            com.pelvefen.music.insets.ViewExtensionsKt.setImmersiveSystemUi(this.donateContainer, true);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // donateDirty is set after the inset call, so the first pass read false and any later
            // 0x4 pass reads true.
            this.donateDirty = true;
        }
        // The nested binding is executed on every pass, after this binding's own work.
        executeBindingsOn(donateCards);
    }
}
