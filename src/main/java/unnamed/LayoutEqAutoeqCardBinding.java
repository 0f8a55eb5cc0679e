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
 * layout/layout_eq_autoeq_card (R.layout.er): the AutoEq on/off card
 */
public class LayoutEqAutoeqCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        sIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.auto_eq_card_root, 1);
        viewsWithIds.put(R.id.auto_eq_icon, 2);
        viewsWithIds.put(R.id.auto_eq_card_switch, 3);
    }

    @NonNull
    public final android.widget.LinearLayout autoEqCardRoot;

    @NonNull
    public final com.google.android.material.materialswitch.MaterialSwitch autoEqCardSwitch;

    @NonNull
    public final android.widget.ImageView autoEqIcon;

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public LayoutEqAutoeqCardBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 4, sIncludes, viewsWithIds));
    }

    private LayoutEqAutoeqCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1],
                (com.google.android.material.materialswitch.MaterialSwitch) bindings[3],
                (android.widget.ImageView) bindings[2]);
        ((com.google.android.material.card.MaterialCardView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected LayoutEqAutoeqCardBinding(Object bindingComponent, View root, int localFieldCount,
                android.widget.LinearLayout autoEqCardRoot,
                com.google.android.material.materialswitch.MaterialSwitch autoEqCardSwitch,
                android.widget.ImageView autoEqIcon) {
        super(bindingComponent, root, localFieldCount);
        this.autoEqCardRoot = autoEqCardRoot;
        this.autoEqCardSwitch = autoEqCardSwitch;
        this.autoEqIcon = autoEqIcon;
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
