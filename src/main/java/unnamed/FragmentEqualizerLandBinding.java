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
 * layout-land/fragment_equalizer (R.layout.bv): the equalizer: band count, presets, bands, AutoEq and the effect settings
 */
public class FragmentEqualizerLandBinding extends FragmentEqualizerBinding {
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

    public FragmentEqualizerLandBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 9, sIncludes, viewsWithIds));
    }

    private FragmentEqualizerLandBinding(DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        super(bindingComponent, root, 0, (LayoutEqExtrasBinding) bindings[7],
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
}
