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
 * layout/layout_preference_with_slider (R.layout.f6): a preference row with a slider, merged into its parent
 */
public class LayoutPreferenceWithSliderBinding extends PreferenceSliderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        sIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title, 0);
        viewsWithIds.put(R.id.subtitle, 1);
        viewsWithIds.put(R.id.slider, 2);
    }

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public LayoutPreferenceWithSliderBinding(@NonNull View[] views) {
        this(DataBindingUtil.getDefaultComponent(), views, mapBindings(DataBindingUtil.getDefaultComponent(),
                views, 3, sIncludes, viewsWithIds));
    }

    private LayoutPreferenceWithSliderBinding(DataBindingComponent bindingComponent, View[] views,
                Object[] bindings) {
        this(bindingComponent, views[0], 0, (com.google.android.material.slider.Slider) bindings[2],
                (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[0]);
        setRootTag(views);
        invalidateAll();
    }

    protected LayoutPreferenceWithSliderBinding(Object bindingComponent, View root, int localFieldCount,
                com.google.android.material.slider.Slider slider, android.widget.TextView subtitle,
                android.widget.TextView title) {
        super(bindingComponent, root, localFieldCount, slider, subtitle, title);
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
