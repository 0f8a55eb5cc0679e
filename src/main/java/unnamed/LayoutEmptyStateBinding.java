package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvefen.music.R;

/**
 * layout/layout_empty_state: a merge layout, so it is bound from its root views.
 */
public class LayoutEmptyStateBinding extends EmptyStateBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.icon, 0);
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.subtitle, 2);
    }

    public LayoutEmptyStateBinding(@NonNull View[] views) {
        this(androidx.databinding.DataBindingUtil.getDefaultComponent(), views,
                mapBindings(androidx.databinding.DataBindingUtil.getDefaultComponent(), views, 3, sIncludes, viewsWithIds));
    }

    private LayoutEmptyStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        super(bindingComponent, views[0], 0
                , (android.widget.ImageView) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        setRootTag(views);
        invalidateAll();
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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
