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
 * layout/fragment_album_detail (R.layout.br): the album header, its toolbar and the track list
 */
public class FragmentAlbumDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"viewstub_contextual_toolbar_2"}, new int[] {6},
                new int[] {R.layout.ii});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.app_bar, 1);
        viewsWithIds.put(R.id.backdrop, 2);
        viewsWithIds.put(R.id.header, 3);
        viewsWithIds.put(R.id.toolbar, 4);
        viewsWithIds.put(R.id.recycler_view, 5);
    }

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;

    @NonNull
    public final android.widget.ImageView backdrop;

    @NonNull
    public final android.widget.LinearLayout header;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final ViewstubContextualToolbar2Binding selectionBar;

    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    /** Inflates fragment_album_detail (R.layout.br) for parent and binds it. */
    @NonNull
    public static FragmentAlbumDetailBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.pelvefen.music.R.layout.br, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentAlbumDetailBinding(root);
    }

    @NonNull
    public static FragmentAlbumDetailBinding bind(@NonNull View root) {
        return new FragmentAlbumDetailBinding(root);
    }

    public FragmentAlbumDetailBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 7, sIncludes, viewsWithIds));
    }

    private FragmentAlbumDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[1],
                (android.widget.ImageView) bindings[2], (android.widget.LinearLayout) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[5],
                (ViewstubContextualToolbar2Binding) bindings[6],
                (com.google.android.material.appbar.MaterialToolbar) bindings[4]);
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected FragmentAlbumDetailBinding(Object bindingComponent, View root, int localFieldCount,
                com.google.android.material.appbar.AppBarLayout appBar, android.widget.ImageView backdrop,
                android.widget.LinearLayout header, androidx.recyclerview.widget.RecyclerView recyclerView,
                ViewstubContextualToolbar2Binding selectionBar,
                com.google.android.material.appbar.MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.backdrop = backdrop;
        this.header = header;
        this.recyclerView = recyclerView;
        this.selectionBar = selectionBar;
        this.toolbar = toolbar;
        setContainedBinding(this.selectionBar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        selectionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (selectionBar.hasPendingBindings()) {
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
        executeBindingsOn(selectionBar);
    }
}
