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
 * layout/fragment_equalizer (R.layout.bv): the equalizer: band count, presets, bands, AutoEq and the effect settings
 */
public class FragmentEqualizerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[] {"layout_eq_title_block", "layout_eq_surface", "layout_eq_autoeq_card", "layout_eq_extras", "layout_equalizer_toolbar"}, new int[] {2, 5, 6, 7, 8},
                new int[] {R.layout.eu, R.layout.et, R.layout.er, R.layout.es, R.layout.ev});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.band_scroll, 3);
        viewsWithIds.put(R.id.preset_chip_group, 4);
    }

    @NonNull
    public final LayoutEqExtrasBinding autoEqBinding;

    @NonNull
    public final LayoutEqAutoeqCardBinding autoEqCardBinding;

    @NonNull
    public final LayoutEqTitleBlockBinding bandInfo;

    @NonNull
    public final android.widget.HorizontalScrollView bandScroll;

    @NonNull
    public final android.widget.LinearLayout content;

    @NonNull
    public final LayoutEqSurfaceBinding includedEqualizer;

    @NonNull
    public final com.google.android.material.chip.ChipGroup presetChipGroup;

    @NonNull
    public final LayoutEqualizerToolbarBinding settingsBinding;

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public FragmentEqualizerBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 9, sIncludes, viewsWithIds));
    }

    @NonNull
    public static FragmentEqualizerBinding bind(@NonNull View root) {
        return new FragmentEqualizerBinding(root);
    }

    private FragmentEqualizerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, 0, (LayoutEqExtrasBinding) bindings[7],
                (LayoutEqAutoeqCardBinding) bindings[6], (LayoutEqTitleBlockBinding) bindings[2],
                (android.widget.HorizontalScrollView) bindings[3], (android.widget.LinearLayout) bindings[1],
                (LayoutEqSurfaceBinding) bindings[5],
                (com.google.android.material.chip.ChipGroup) bindings[4],
                (LayoutEqualizerToolbarBinding) bindings[8]);
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected FragmentEqualizerBinding(Object bindingComponent, View root, int localFieldCount,
                LayoutEqExtrasBinding autoEqBinding, LayoutEqAutoeqCardBinding autoEqCardBinding,
                LayoutEqTitleBlockBinding bandInfo, android.widget.HorizontalScrollView bandScroll,
                android.widget.LinearLayout content, LayoutEqSurfaceBinding includedEqualizer,
                com.google.android.material.chip.ChipGroup presetChipGroup,
                LayoutEqualizerToolbarBinding settingsBinding) {
        super(bindingComponent, root, localFieldCount);
        this.autoEqBinding = autoEqBinding;
        this.autoEqCardBinding = autoEqCardBinding;
        this.bandInfo = bandInfo;
        this.bandScroll = bandScroll;
        this.content = content;
        this.includedEqualizer = includedEqualizer;
        this.presetChipGroup = presetChipGroup;
        this.settingsBinding = settingsBinding;
        setContainedBinding(this.autoEqBinding);
        setContainedBinding(this.autoEqCardBinding);
        setContainedBinding(this.bandInfo);
        setContainedBinding(this.includedEqualizer);
        setContainedBinding(this.settingsBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        bandInfo.invalidateAll();
        includedEqualizer.invalidateAll();
        autoEqCardBinding.invalidateAll();
        autoEqBinding.invalidateAll();
        settingsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bandInfo.hasPendingBindings()) {
            return true;
        }
        if (includedEqualizer.hasPendingBindings()) {
            return true;
        }
        if (autoEqCardBinding.hasPendingBindings()) {
            return true;
        }
        if (autoEqBinding.hasPendingBindings()) {
            return true;
        }
        if (settingsBinding.hasPendingBindings()) {
            return true;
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
        executeBindingsOn(bandInfo);
        executeBindingsOn(includedEqualizer);
        executeBindingsOn(autoEqCardBinding);
        executeBindingsOn(autoEqBinding);
        executeBindingsOn(settingsBinding);
    }
}
