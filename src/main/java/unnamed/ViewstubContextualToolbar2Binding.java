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
 * layout/viewstub_contextual_toolbar_2 (R.layout.ii): the stub of the contextual (selection) toolbar
 */
public class ViewstubContextualToolbar2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        sIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.stub, 1);
    }

    @NonNull
    public final androidx.databinding.ViewStubProxy stub;

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public ViewstubContextualToolbar2Binding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 2, sIncludes, viewsWithIds));
    }

    private ViewstubContextualToolbar2Binding(DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        this(bindingComponent, root, 0,
                new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1]));
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.stub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    protected ViewstubContextualToolbar2Binding(Object bindingComponent, View root, int localFieldCount,
                androidx.databinding.ViewStubProxy stub) {
        super(bindingComponent, root, localFieldCount);
        this.stub = stub;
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
