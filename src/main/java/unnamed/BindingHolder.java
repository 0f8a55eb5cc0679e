package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that DataBinderMapperImpl builds in place: it opens to the mapper the
 * mapping of the views, the root tag and the link to the binding that includes this one.
 */
public abstract class BindingHolder extends ViewDataBinding {
    /** The binding whose layout includes this one; rebinds are handed up to it. */
    @Nullable
    public BindingHolder containingBinding;

    protected BindingHolder(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** Collects the views of an inflated layout into their slots, with the default component. */
    @NonNull
    public static Object[] mapBindings(@NonNull View root, int numBindings,
            @Nullable ViewDataBinding.IncludedLayouts includes, @Nullable SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(DataBindingUtil.getDefaultComponent(), root, numBindings, includes,
                viewsWithIds);
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
        } else {
            super.requestRebind();
        }
    }
}
