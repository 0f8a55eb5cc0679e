/*
 * Binds the artist detail screen's views and applies its window-inset and immersive-UI adapters.
 * The static tables tell mapBindings how to fill a 15-slot array: slots 0–3 are the root and three
 * bound views, slot 4 is the included player sheet, and slots 5–14 are views found only by id. The
 * constructor hands these slots to the superclass and then calls invalidateAll. That sets dirty
 * bit 0x2, so the next executeBindings runs the adapters and then rebinds the included layout.
 */
package com.pelvefen.music.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ActivityArtistDetailBindingImpl extends ActivityArtistDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 15 is the total slot count: 4 bound views, 1 include and 10 id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The include sits inside the root (index 0), and its binding is stored in slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"include_player_sheet"},
            new int[] {4},
            new int[] {com.pelvefen.music.R.layout.include_player_sheet});
        // These views have no binding expressions, so they get slots only so the superclass can
        // expose them as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelvefen.music.R.id.relative_parent, 5);
        sViewsWithIds.put(com.pelvefen.music.R.id.toolbar_container, 6);
        sViewsWithIds.put(com.pelvefen.music.R.id.toolbar, 7);
        sViewsWithIds.put(com.pelvefen.music.R.id.guideline_start, 8);
        sViewsWithIds.put(com.pelvefen.music.R.id.guideline_end, 9);
        sViewsWithIds.put(com.pelvefen.music.R.id.image_parent, 10);
        sViewsWithIds.put(com.pelvefen.music.R.id.image, 11);
        sViewsWithIds.put(com.pelvefen.music.R.id.progress, 12);
        sViewsWithIds.put(com.pelvefen.music.R.id.title, 13);
        sViewsWithIds.put(com.pelvefen.music.R.id.subtitle, 14);
    }

    // value last passed to the insets padding adapter, handed back to it as the old value
    private boolean mOldBooleanTrue;
    /**
     * Starts with every bit set before the constructor calls invalidateAll; bit 0x1 marks a change
     * from the included layout and bit 0x2 marks a full rebind.
     */
    private long mDirtyFlags = -1L;
    public ActivityArtistDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityArtistDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for observing the included binding. Each
        // null fills a superclass view field that this layout does not provide.
        super(bindingComponent, root, 1
            , null
            , null
            , null
            , null
            , (android.view.View) bindings[1]
            , null
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (com.pelvefen.music.databinding.CoordinatorBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.pelvefen.music.widget.NavigationBarContentFrameLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , null
            , null
            );
        // Clears the tags that mapBindings used to find these views, so they do not stay on the
        // views after binding.
        this.imageParent.setTag(null);
        this.rootContainer.setTag(null);
        this.recyclerView.setTag(null);
        this.fab.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops a pending 0x1; this costs nothing because
                // executeBindings always rebinds the include anyway.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full rebind reaches its own bindings.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings still pending in the included layout count as pending here.
        if (includedLayout.hasPendingBindings()) {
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
            case 0 :
                // Local field 0 is the included player sheet binding.
                return onChangeIncludedLayout((com.pelvefen.music.databinding.CoordinatorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedLayout(com.pelvefen.music.databinding.CoordinatorBinding IncludedLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only bit 0x1 is set, so the adapters under 0x2 are skipped and only the
                        // include is rebound.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives during binding sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The adapters run only after a full invalidation, for example once after construction,
        // and not on include-only changes.
        if ((dirtyFlags & 0x2L) != 0) {
            com.pelvefen.music.BindingAdapters.setImageInsets(this.imageParent, this.rootContainer);
            // The previous value is passed as old and true as new; on the first run the old value
            // is still false.
            com.pelvefen.music.insets.WindowInsetsUtilsKt.applySystemWindowInsetsPadding(this.rootContainer, false, false, false, this.mOldBooleanTrue, false, false, false, true);
            com.pelvefen.music.insets.ViewExtensionsKt.setImmersiveSystemUi(this.recyclerView, true);
            com.pelvefen.music.BindingAdapters.ImageBindingAdapter(this.fab, this.rootContainer);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The field is updated only after the adapter call, so the adapter sees the earlier
            // value on this pass.
            this.mOldBooleanTrue = true;
        }
        // Runs on every pass, including one triggered only by bit 0x1.
        executeBindingsOn(includedLayout);
    }
}
