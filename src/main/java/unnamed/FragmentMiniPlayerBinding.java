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
 * layout/fragment_mini_player (R.layout.c2): the mini player: cover, pager of songs, play and next, progress
 */
public class FragmentMiniPlayerBinding extends PlayerBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view_pager, 1);
        viewsWithIds.put(R.id.cover_view, 2);
        viewsWithIds.put(R.id.play_button, 3);
        viewsWithIds.put(R.id.next_button, 4);
        viewsWithIds.put(R.id.progress_bar, 5);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public long dirtyFlags = 0xffff_ffff_ffff_ffffL;

    public FragmentMiniPlayerBinding(Object bindingComponent, View root,
                androidx.appcompat.widget.AppCompatImageView nextButton,
                androidx.appcompat.widget.AppCompatImageView playButton,
                androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                com.google.android.material.progressindicator.LinearProgressIndicator progressBar,
                androidx.appcompat.widget.AppCompatImageView coverView,
                androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(bindingComponent, root, 0, coverView, nextButton, playButton, progressBar, viewPager);
        this.rootLayout = rootLayout;
    }

    public FragmentMiniPlayerBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 6, includes, viewsWithIds));
    }

    private FragmentMiniPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (androidx.appcompat.widget.AppCompatImageView) bindings[4],
                (androidx.appcompat.widget.AppCompatImageView) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[5],
                (androidx.appcompat.widget.AppCompatImageView) bindings[2],
                (androidx.viewpager2.widget.ViewPager2) bindings[1]);
        this.rootLayout.setTag(null);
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
