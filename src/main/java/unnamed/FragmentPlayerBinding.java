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
 * layout/fragment_player (R.layout.c3): the full player: art, pagers, sheets and three stubs
 */
public class FragmentPlayerBinding extends BindingHolder {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includes = null;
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

    @Nullable
    public final com.pelvefen.music.widget.player.PlayerArtLayout artLayout;

    @Nullable
    public final androidx.viewpager2.widget.ViewPager2 artPager;

    @Nullable
    public final androidx.viewpager2.widget.ViewPager2 pager;

    @Nullable
    public final android.widget.LinearLayout playerContainer;

    @NonNull
    public final androidx.fragment.app.FragmentContainerView playerSheet;

    @NonNull
    public final android.widget.FrameLayout rootLayout;

    @NonNull
    public final androidx.databinding.ViewStubProxy stubProxy1;

    @NonNull
    public final androidx.databinding.ViewStubProxy stubProxy3;

    @NonNull
    public final androidx.databinding.ViewStubProxy stubProxy7;

    public long dirtyFlags = 0xffff_ffff_ffff_ffffL;

    public FragmentPlayerBinding(Object bindingComponent, View root,
                androidx.fragment.app.FragmentContainerView playerSheet,
                android.widget.LinearLayout playerContainer,
                com.pelvefen.music.widget.player.PlayerArtLayout artLayout,
                androidx.viewpager2.widget.ViewPager2 pager, android.widget.FrameLayout rootLayout,
                androidx.viewpager2.widget.ViewPager2 artPager, androidx.databinding.ViewStubProxy stubProxy3,
                androidx.databinding.ViewStubProxy stubProxy7,
                androidx.databinding.ViewStubProxy stubProxy1) {
        super(bindingComponent, root, 0);
        this.artLayout = artLayout;
        this.artPager = artPager;
        this.pager = pager;
        this.playerContainer = playerContainer;
        this.playerSheet = playerSheet;
        this.rootLayout = rootLayout;
        this.stubProxy1 = stubProxy1;
        this.stubProxy3 = stubProxy3;
        this.stubProxy7 = stubProxy7;
    }

    public FragmentPlayerBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 10, includes, viewsWithIds));
    }

    private FragmentPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (androidx.fragment.app.FragmentContainerView) bindings[9],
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
    }
}
