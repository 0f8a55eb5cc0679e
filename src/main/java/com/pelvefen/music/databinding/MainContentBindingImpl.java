/*
 * Binds the main screen: a navigation content frame at the root that includes a contextual toolbar
 * layout and a player sheet layout, plus a list, a floating action button and header views. The
 * constructor maps fourteen slots, passes views and both included bindings to the superclass, then
 * invalidates everything. Each rebind does view setup only on a full invalidation, then runs the
 * pending bindings of both included bindings, whose changes arrive as local fields 0 and 1.
 */
package com.pelvefen.music.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvefen.music.R;
import com.pelvefen.music.widget.EmptyStateView;
import com.pelvefen.music.widget.NavigationBarContentFrameLayout;
import com.pelvefen.music.widget.progress.MaterialProgressBar;

public class MainContentBindingImpl extends ListScreenBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fourteen slots in total; the root in slot 0 includes two layouts whose bindings land in
        // slots 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
                new String[]{"layout_contextual_toolbar_2", "include_player_sheet"},
                new int[]{4, 5},
                new int[]{R.layout.layout_contextual_toolbar_2, R.layout.include_player_sheet});
        // Plain views with IDs take slots 6 to 13, while slots 1 to 3 hold the views that
        // executeBindings works on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinator_parent, 6);
        sViewsWithIds.put(R.id.toolbar_container, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.title_container, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.subtitle, 11);
        sViewsWithIds.put(R.id.progress, 12);
        sViewsWithIds.put(R.id.empty_state, 13);
    }

    public MainContentBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                  @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private MainContentBindingImpl(DataBindingComponent bindingComponent,
                                   View root,
                                   Object[] bindings) {
        // The two observed local fields are the included bindings, dispatched by onFieldChange as
        // 0 and 1.
        super(bindingComponent, root, 2
                , (CoordinatorLayout) bindings[6]
                , null
                , null
                , (EmptyStateView) bindings[13]
                , null
                , null
                , (unnamed.LayoutContextualToolbar2Binding) bindings[4]
                , (CoordinatorBinding) bindings[5]
                , (RecyclerView) bindings[2]
                , (NavigationBarContentFrameLayout) bindings[0]
                , (FloatingActionButton) bindings[3]
                , (MaterialProgressBar) bindings[12]
                , null
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[9]
                , (Toolbar) bindings[8]
                , (FrameLayout) bindings[7]
        );
        this.navigationContent.setTag(null);
        // Slot 1 is kept as a plain View so executeBindings can set its visibility.
        this.mPlayerSheet = (android.view.View) bindings[1];
        this.mPlayerSheet.setTag(null);
        this.recyclerView.setTag(null);
        this.fab.setTag(null);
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
        // The screen still counts as pending while either included binding has unexecuted changes.
        if (appBarBinding.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only a full invalidation (flag 0x4) redoes view setup; flags 0x1 and 0x2, raised by
        // included-binding changes, go straight to running those bindings.
        if ((dirtyFlags & 0x4L) != 0) {
            // mEmptyStateShown is read before it is set below, so the first pass sends false in
            // this position and every later full invalidation sends true.
            com.pelvefen.music.insets.WindowInsetsUtilsKt.applySystemWindowInsetsPadding(this.navigationContent, false
                    , false, false, mEmptyStateShown, false, false
                    , false, true);
            com.pelvefen.music.util.ViewUtils.setVisible(this.mPlayerSheet, true);
            com.pelvefen.music.util.ViewUtils.setVisible(this.recyclerView, true);
            com.pelvefen.music.BindingAdapters.bindFab(this.fab, this.navigationContent);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // remembers the value passed on the first binding
            this.mEmptyStateShown = true;
        }
        // Included bindings run after this binding's own views, on every pass whichever flag was
        // set.
        executeBindingsOn(appBarBinding);
        executeBindingsOn(contentBinding);
    }

    /**
     * False until the first full pass finishes, then stays true for this binding's lifetime.
     */
    private boolean mEmptyStateShown;

    // dirty flag
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    @Nullable
    private final android.view.View mPlayerSheet;

    /* flag mapping
        flag 0 (0x1L): playerSheet
        flag 1 (0x2L): contextualToolbar
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags, then invalidates both included bindings so the
            // whole tree rebinds.
            mDirtyFlags = 0x4L;
        }
        appBarBinding.invalidateAll();
        contentBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Only field id 0 marks the player sheet dirty with flag 0x1; any other id returns false.
     */
    private boolean onChangePlayerSheet(com.pelvefen.music.databinding.CoordinatorBinding PlayerSheet, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContextualToolbar(unnamed.LayoutContextualToolbar2Binding ContextualToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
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
        // Local field 0 is the player sheet binding and 1 the contextual toolbar; the object is
        // cast unchecked, so a mismatched type throws.
        switch (localFieldId) {
            case 0:
                return onChangePlayerSheet((com.pelvefen.music.databinding.CoordinatorBinding) object, fieldId);
            case 1:
                return onChangeContextualToolbar((unnamed.LayoutContextualToolbar2Binding) object, fieldId);
        }
        return false;
    }
}
