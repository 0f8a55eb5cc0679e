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
 * layout/fragment_listening_stats (R.layout.bz): the listening statistics: toolbar, period switch and the stats list
 */
public class FragmentListeningStatsBinding extends StatsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        sIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.app_bar, 1);
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.segmented_control, 3);
        viewsWithIds.put(R.id.recycler_view, 4);
    }

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public FragmentListeningStatsBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 5, sIncludes, viewsWithIds));
    }

    private FragmentListeningStatsBinding(DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        this(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[1],
                (androidx.recyclerview.widget.RecyclerView) bindings[4], (android.view.View) bindings[3],
                (com.google.android.material.appbar.MaterialToolbar) bindings[2]);
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected FragmentListeningStatsBinding(Object bindingComponent, View root, int localFieldCount,
                com.google.android.material.appbar.AppBarLayout appBar,
                androidx.recyclerview.widget.RecyclerView recyclerView, android.view.View segmentedControl,
                com.google.android.material.appbar.MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount, recyclerView, segmentedControl, toolbar);
        this.appBar = appBar;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
    }
}
