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
 * layout/fragment_main_settings (R.layout.c1): the settings home: search field, hubs and the search overlay
 */
public class FragmentMainSettingsBinding extends SettingsMainBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        sIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.scroll_view, 2);
        viewsWithIds.put(R.id.content, 3);
        viewsWithIds.put(R.id.search_layout, 4);
        viewsWithIds.put(R.id.search_bar, 5);
        viewsWithIds.put(R.id.search_input, 6);
        viewsWithIds.put(R.id.hub_container, 7);
        viewsWithIds.put(R.id.search_overlay, 8);
    }

    @NonNull
    public final android.widget.LinearLayout content;

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public FragmentMainSettingsBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 9, sIncludes, viewsWithIds));
    }

    private FragmentMainSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[3],
                (android.widget.LinearLayout) bindings[7],
                (androidx.core.widget.NestedScrollView) bindings[2],
                (com.google.android.material.card.MaterialCardView) bindings[5],
                (android.widget.EditText) bindings[6], (android.widget.FrameLayout) bindings[4],
                (com.pelvefen.music.fragments.settings.search.SettingsSearchOverlay) bindings[8],
                (com.google.android.material.appbar.MaterialToolbar) bindings[1]);
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected FragmentMainSettingsBinding(Object bindingComponent, View root, int localFieldCount,
                android.widget.LinearLayout content, android.widget.LinearLayout hubContainer,
                androidx.core.widget.NestedScrollView scrollView,
                com.google.android.material.card.MaterialCardView searchBar,
                android.widget.EditText searchInput, android.widget.FrameLayout searchLayout,
                com.pelvefen.music.fragments.settings.search.SettingsSearchOverlay searchOverlay,
                com.google.android.material.appbar.MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount, hubContainer, scrollView, searchBar, searchInput,
                searchLayout, searchOverlay, toolbar);
        this.content = content;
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
