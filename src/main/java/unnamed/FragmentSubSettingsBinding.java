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
 * layout/fragment_sub_settings (R.layout.cd): a settings page: collapsing toolbar over the page's fragment
 */
public class FragmentSubSettingsBinding extends SubSettingBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        sIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.app_bar, 1);
        viewsWithIds.put(R.id.collapsing_toolbar, 2);
        viewsWithIds.put(R.id.toolbar, 3);
        viewsWithIds.put(R.id.content_layout, 4);
        viewsWithIds.put(R.id.fragment_container, 5);
    }

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public FragmentSubSettingsBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 6, sIncludes, viewsWithIds));
    }

    private FragmentSubSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[1],
                (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2],
                (android.widget.FrameLayout) bindings[4],
                (androidx.fragment.app.FragmentContainerView) bindings[5],
                (com.google.android.material.appbar.MaterialToolbar) bindings[3]);
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected FragmentSubSettingsBinding(Object bindingComponent, View root, int localFieldCount,
                com.google.android.material.appbar.AppBarLayout appBar,
                com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar,
                android.widget.FrameLayout contentLayout,
                androidx.fragment.app.FragmentContainerView fragmentContainer,
                com.google.android.material.appbar.MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount, collapsingToolbar, contentLayout, fragmentContainer,
                toolbar);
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
