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
 * layout/fragment_player_bottom_controls_md3 (R.layout.c5): the MD3 bottom controls
 */
public class FragmentPlayerBottomControlsMd3Binding extends PlayerBottomControlsMd3Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        sIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.bottom_controls_container, 1);
        viewsWithIds.put(R.id.bottom_controls_ripple, 2);
    }

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public FragmentPlayerBottomControlsMd3Binding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 3, sIncludes, viewsWithIds));
    }

    private FragmentPlayerBottomControlsMd3Binding(DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        this(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1],
                (android.view.View) bindings[2]);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected FragmentPlayerBottomControlsMd3Binding(Object bindingComponent, View root, int localFieldCount,
                android.widget.LinearLayout bottomControlsContainer, android.view.View bottomControlsRipple) {
        super(bindingComponent, root, localFieldCount, bottomControlsContainer, bottomControlsRipple);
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
