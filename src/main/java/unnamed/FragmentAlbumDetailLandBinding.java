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
 * layout-land/fragment_album_detail (R.layout.br): the album header, its toolbar and the track list
 */
public class FragmentAlbumDetailLandBinding extends FragmentAlbumDetailBinding {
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

    public FragmentAlbumDetailLandBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 7, sIncludes, viewsWithIds));
    }

    private FragmentAlbumDetailLandBinding(DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[1],
                (android.widget.ImageView) bindings[2], (android.widget.LinearLayout) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[5],
                (ViewstubContextualToolbar2Binding) bindings[6],
                (com.google.android.material.appbar.MaterialToolbar) bindings[4]);
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
