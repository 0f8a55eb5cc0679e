package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

/**
 * layout/fragment_folders (R.layout.bw): the folder browser: toolbar, selection bar, the folder list and its search
 */
public class FragmentFoldersBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"layout_expandable_search_view"}, new int[] {6},
                new int[] {R.layout.ew});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.app_bar_layout, 1);
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.selection_stub, 3);
        viewsWithIds.put(R.id.recycler_view, 4);
        viewsWithIds.put(R.id.empty_state_view, 5);
    }

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    @NonNull
    public final com.pelvefen.music.widget.EmptyStateView emptyStateView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final LayoutExpandableSearchViewBinding searchContainer;

    @NonNull
    public final androidx.databinding.ViewStubProxy selectionStub;

    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    /** Inflates fragment_folders (R.layout.bw) for parent and binds it. */
    @NonNull
    public static FragmentFoldersBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.pelvefen.music.R.layout.bw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentFoldersBinding(root);
    }

    @NonNull
    public static FragmentFoldersBinding bind(@NonNull View root) {
        return new FragmentFoldersBinding(root);
    }

    public FragmentFoldersBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 7, sIncludes, viewsWithIds));
    }

    private FragmentFoldersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[1],
                (com.pelvefen.music.widget.EmptyStateView) bindings[5],
                (androidx.recyclerview.widget.RecyclerView) bindings[4],
                (LayoutExpandableSearchViewBinding) bindings[6],
                new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3]),
                (com.google.android.material.appbar.MaterialToolbar) bindings[2]);
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        this.selectionStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    protected FragmentFoldersBinding(Object bindingComponent, View root, int localFieldCount,
                com.google.android.material.appbar.AppBarLayout appBarLayout,
                com.pelvefen.music.widget.EmptyStateView emptyStateView,
                androidx.recyclerview.widget.RecyclerView recyclerView,
                LayoutExpandableSearchViewBinding searchContainer,
                androidx.databinding.ViewStubProxy selectionStub,
                com.google.android.material.appbar.MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.emptyStateView = emptyStateView;
        this.recyclerView = recyclerView;
        this.searchContainer = searchContainer;
        this.selectionStub = selectionStub;
        this.toolbar = toolbar;
        setContainedBinding(this.searchContainer);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        searchContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(searchContainer);
    }
}
