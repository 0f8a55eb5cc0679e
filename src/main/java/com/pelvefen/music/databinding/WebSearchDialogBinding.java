/*
 * Concrete binding for the web search dialog. It resolves the layout's views by id into an array,
 * hands them to ThumbnailProgressBinding's constructor, and tracks only whether a rebind is
 * pending. The layout has no variables and no observed fields, so executing bindings only clears a
 * dirty flag. invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.pelvefen.music.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

public class WebSearchDialogBinding extends ThumbnailProgressBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;

    /**
     * Nonzero means a rebind is pending; the methods below read and write it while holding this
     * object's lock.
     */
    private long mDirtyFlags;

    // Maps each view id to its index in the bindings array.
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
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

    public WebSearchDialogBinding(final DataBindingComponent bindingComponent,
            final View root) {
        // mapBindings fills a 10-slot array: slot 0 is the root FrameLayout and slots 1 to 9
        // follow sViewsWithIds, so for example R.id.save lands in slot 9.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private WebSearchDialogBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // Each cast picks its slot by index, so the argument order has to match
        // ThumbnailProgressBinding's constructor; localFieldCount is 0 because nothing is
        // observed.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[9],
                (FrameLayout) bindings[7], (ProgressBar) bindings[8], (TextView) bindings[1],
                (ImageView) bindings[4], (ImageView) bindings[6], (FrameLayout) bindings[2],
                (ProgressBar) bindings[3]);
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (FrameLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(root);
        // Starts in the pending state, so the first pending-binding pass runs executeBindings.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // This layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
