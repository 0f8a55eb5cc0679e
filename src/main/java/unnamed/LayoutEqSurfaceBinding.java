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
 * layout/layout_eq_surface (R.layout.et): the band sliders
 */
public class LayoutEqSurfaceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        sIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.equalizer_view, 1);
    }

    @NonNull
    public final com.pelvefen.music.activities.equalizer.view.EqualizerView equalizerView;

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public LayoutEqSurfaceBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 2, sIncludes, viewsWithIds));
    }

    private LayoutEqSurfaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, 0, (com.pelvefen.music.activities.equalizer.view.EqualizerView) bindings[1]);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected LayoutEqSurfaceBinding(Object bindingComponent, View root, int localFieldCount,
                com.pelvefen.music.activities.equalizer.view.EqualizerView equalizerView) {
        super(bindingComponent, root, localFieldCount);
        this.equalizerView = equalizerView;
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
