/*
 * Binds a list screen layout that has two included bindings, a contextual toolbar and a player
 * sheet, and no variables of its own. The constructor maps fourteen view slots, stores the one
 * unnamed view it keeps locally, and requests a full rebind. invalidateAll and hasPendingBindings
 * also reach into both included bindings. A change reported by either include sets its own dirty
 * bit. The full pass wires the recycler view to the root and to the floating action button,
 * consumes insets on the kept view, turns on immersive system UI for the navigation content, and
 * then executes both included bindings.
 */
package com.pelvefen.music.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

public class LibraryFragmentBinding extends ListScreenBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    private final android.view.View mboundView1;

    static {
        // Fourteen is the slot count. The two includes sit under slot 0 and receive slots 4 and 5,
        // which the constructor passes on as the toolbar and player sheet bindings.
        includes = new ViewDataBinding.IncludedLayouts(14);
        includes.setIncludes(0
            , new String[] {"layout_contextual_toolbar_2", "include_player_sheet"}
            , new int[] {4, 5}
            , new int[] {R.layout.layout_contextual_toolbar_2,
                R.layout.include_player_sheet});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.relative_parent, 6);
        viewsWithIds.put(R.id.toolbar, 7);
        viewsWithIds.put(R.id.image_parent, 8);
        viewsWithIds.put(R.id.image, 9);
        viewsWithIds.put(R.id.divider_vertical, 10);
        viewsWithIds.put(R.id.list, 11);
        viewsWithIds.put(R.id.progress, 12);
        viewsWithIds.put(R.id.empty_state, 13);
    }

    public LibraryFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }
    private LibraryFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, ids 0 and 1, which match the two cases of
        // onFieldChange. The null arguments fill base-class slots that this layout has no view
        // for.
        super(bindingComponent, root, 2
            , null
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[10]
            , (com.pelvefen.music.widget.EmptyStateView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (com.pelvefen.music.widget.FixedAspectRatioFrameLayout) bindings[8]
            , (unnamed.LayoutContextualToolbar2Binding) bindings[4]
            , (com.pelvefen.music.databinding.CoordinatorBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.pelvefen.music.widget.NavigationBarContentFrameLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (com.pelvefen.music.widget.progress.MaterialProgressBar) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , null
            , null
            , null
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , null
            );
        this.rootView.setTag(null);
        // Slot 1 has no entry in viewsWithIds and no base-class field, so it is kept here for the
        // consumeWindowInsets call in executeBindings.
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.navigationContent.setTag(null);
        this.fab.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, which is the bit executeBindings checks. The include bits 0x1
                // and 0x2 stay clear until onFieldChange reports a change.
                mDirtyFlags = 0x4L;
        }
        this.appBarBinding.invalidateAll();
        this.contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBarBinding.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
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
        // Local field 0 is the player sheet and field 1 is the toolbar. Any other id returns
        // false, so the change is not recorded.
        switch (localFieldId) {
            case 0 :
                return onPlayerSheetChanged((com.pelvefen.music.databinding.CoordinatorBinding) object, fieldId);
            case 1 :
                return onToolbarChanged((unnamed.LayoutContextualToolbar2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onPlayerSheetChanged(CoordinatorBinding object, int fieldId) {
        switch (fieldId) {
            // 0: every property of the included binding
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onToolbarChanged(unnamed.LayoutContextualToolbar2Binding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bits 0x1 and 0x2 on their own trigger none of these calls. A change in an include is
        // handled only by the executeBindingsOn calls below.
        if ((dirtyFlags & 0x4L) != 0) {
            com.pelvefen.music.BindingAdapters.bindToRecyclerView(this.rootView, this.recyclerView);
            com.pelvefen.music.insets.WindowInsetsUtilsKt.consumeWindowInsets(this.mboundView1, true);
            com.pelvefen.music.insets.ViewExtensionsKt.setImmersiveSystemUi(this.navigationContent, true);
            com.pelvefen.music.BindingAdapters.bindFabToRecyclerView(this.fab, this.recyclerView);
        }
        executeBindingsOn(appBarBinding);
        executeBindingsOn(contentBinding);
    }
    // dirty bits: 0x1 player sheet, 0x2 toolbar, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
