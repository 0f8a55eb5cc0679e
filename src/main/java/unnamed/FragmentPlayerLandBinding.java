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
 * layout-land/fragment_player (R.layout.c3): the full player in landscape
 */
public class FragmentPlayerLandBinding extends FragmentPlayerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        sIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.stub_proxy1, 1);
        viewsWithIds.put(R.id.art_pager, 2);
        viewsWithIds.put(R.id.stub_proxy3, 3);
        viewsWithIds.put(R.id.player_container, 4);
        viewsWithIds.put(R.id.art_layout, 5);
        viewsWithIds.put(R.id.pager, 6);
        viewsWithIds.put(R.id.stub_proxy7, 7);
        viewsWithIds.put(R.id.queue_sheet, 8);
        viewsWithIds.put(R.id.player_sheet, 9);
    }

    public FragmentPlayerLandBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 10, sIncludes, viewsWithIds));
    }

    private FragmentPlayerLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (androidx.fragment.app.FragmentContainerView) bindings[9],
                (android.widget.LinearLayout) bindings[4],
                (com.pelvefen.music.widget.player.PlayerArtLayout) bindings[5],
                (androidx.viewpager2.widget.ViewPager2) bindings[6], (android.widget.FrameLayout) bindings[0],
                (androidx.viewpager2.widget.ViewPager2) bindings[2],
                new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3]),
                new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7]),
                new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1]));
        this.rootLayout.setTag(null);
        this.stubProxy1.setContainingBinding(this);
        this.stubProxy3.setContainingBinding(this);
        this.stubProxy7.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }
}
