/*
 * Wires the song-end dialog layout, which declares no variables, so its only binding work is
 * forwarding to the included carousel. Construction maps 7 views, hands them to the parent by
 * index and triggers a first bind; invalidation, pending checks and execution pass on to the
 * carousel binding, and a change the carousel reports sets bit 0x1 here.
 */
package com.pelvefen.music.databinding;

import android.view.View;

public class SongEndDialogBinding extends SongEndBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // Slot 1, the content layout, hosts the included selector layout whose binding is stored
        // at index 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_horizontal_scroll_selector"},
            new int[] {2},
            new int[] {com.pelvefen.music.R.layout.layout_horizontal_scroll_selector});
        // Indexes 3 to 6 must match the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelvefen.music.R.id.time, 3);
        sViewsWithIds.put(com.pelvefen.music.R.id.chip_song_end, 4);
        sViewsWithIds.put(com.pelvefen.music.R.id.negative_button, 5);
        sViewsWithIds.put(com.pelvefen.music.R.id.positive_button, 6);
    }
    private final android.widget.LinearLayout contentLayout;
    private final android.widget.LinearLayout rootLayout;

    public SongEndDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SongEndDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the observed carousel, handled as local field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.chip.Chip) bindings[4]
            , (com.pelvefen.music.databinding.CarouselBinding) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh flag; the carousel is invalidated too so its views
                // also rebind.
                mDirtyFlags = 0x2L;
        }
        carousel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (carousel.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    /**
     * Every id is reported as accepted, though nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCarousel((com.pelvefen.music.databinding.CarouselBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCarousel(com.pelvefen.music.databinding.CarouselBinding Carousel, int fieldId) {
        // Only field id 0 from the carousel counts, and returning true treats the change as
        // handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The carousel's bindings run here, after this binding's flags are cleared.
        executeBindingsOn(carousel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): carousel
        flag 1 (0x2L): null
    flag mapping end*/
}
