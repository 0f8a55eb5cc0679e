/*
 * Concrete data binding for a FrameLayout root holding web search and save controls, each with a
 * progress bar, plus clipboard and select-all views. A static table maps nine view ids to slots 1
 * to 9, and mapBindings fills a ten-slot array with the root in slot 0. With no variables,
 * rebinding only clears a dirty flag.
 */
package com.pelvefen.music.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.pelvefen.music.R;

public class WebSearchSaveBinding extends com.pelvefen.music.databinding.ThumbnailProgressBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slot indexes into the array mapBindings returns; slot 0 is
     * left for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    private final FrameLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.search_in_google, 1);
        sViewsWithIds.put(R.id.web_parent, 2);
        sViewsWithIds.put(R.id.web_progress_bar, 3);
        sViewsWithIds.put(R.id.search_on_web, 4);
        sViewsWithIds.put(R.id.clipboard, 5);
        sViewsWithIds.put(R.id.select_all, 6);
        sViewsWithIds.put(R.id.save_parent, 7);
        sViewsWithIds.put(R.id.save_progress_bar, 8);
        sViewsWithIds.put(R.id.save, 9);
    }

    public WebSearchSaveBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 10 must exceed the highest slot, 9, because slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private WebSearchSaveBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not slot order: slot 5,
        // clipboard, comes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; setting it and calling requestRebind schedules
                // executeBindings.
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
        synchronized(this) {
            // Nothing is bound, so clearing the flag is the whole pass, and hasPendingBindings
            // then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
