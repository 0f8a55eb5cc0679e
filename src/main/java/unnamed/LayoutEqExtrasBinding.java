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
 * layout/layout_eq_extras (R.layout.es): the AutoEq section: the headphone profile, its curve and the presets
 */
public class LayoutEqExtrasBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        sIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.auto_eq_card, 1);
        viewsWithIds.put(R.id.auto_eq_content, 2);
        viewsWithIds.put(R.id.auto_eq_switch, 3);
        viewsWithIds.put(R.id.auto_eq_group, 4);
        viewsWithIds.put(R.id.auto_eq_hint, 5);
        viewsWithIds.put(R.id.empty_state, 6);
        viewsWithIds.put(R.id.choose_button, 7);
        viewsWithIds.put(R.id.auto_eq_selected, 8);
        viewsWithIds.put(R.id.headphone_thumb, 9);
        viewsWithIds.put(R.id.headphone_name, 10);
        viewsWithIds.put(R.id.headphone_subtitle, 11);
        viewsWithIds.put(R.id.auto_eq_summary, 12);
        viewsWithIds.put(R.id.auto_eq_curve, 13);
        viewsWithIds.put(R.id.clear_button, 14);
        viewsWithIds.put(R.id.eq_preset_group, 15);
        viewsWithIds.put(R.id.auto_eq_action, 16);
    }

    @NonNull
    public final com.google.android.material.card.MaterialCardView autoEqCard;

    @NonNull
    public final android.widget.LinearLayout autoEqContent;

    @NonNull
    public final com.pelvefen.music.widget.AutoEqCurveView autoEqCurve;

    @NonNull
    public final android.widget.LinearLayout autoEqGroup;

    @NonNull
    public final android.widget.TextView autoEqHint;

    @NonNull
    public final android.widget.LinearLayout autoEqSelected;

    @NonNull
    public final android.widget.TextView autoEqSummary;

    @NonNull
    public final com.google.android.material.materialswitch.MaterialSwitch autoEqSwitch;

    @NonNull
    public final com.google.android.material.button.MaterialButton chooseButton;

    @NonNull
    public final com.google.android.material.button.MaterialButton clearButton;

    @NonNull
    public final android.widget.TextView emptyState;

    @NonNull
    public final com.google.android.material.chip.ChipGroup eqPresetGroup;

    @NonNull
    public final android.widget.TextView headphoneName;

    @NonNull
    public final android.widget.TextView headphoneSubtitle;

    @NonNull
    public final com.pelvefen.music.fragments.equalizer.autoeq.picker.HeadphoneThumbView headphoneThumb;

    @NonNull
    public final android.widget.LinearLayout autoEqAction;

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public LayoutEqExtrasBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 17, sIncludes, viewsWithIds));
    }

    private LayoutEqExtrasBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, 0, (com.google.android.material.card.MaterialCardView) bindings[1],
                (android.widget.LinearLayout) bindings[2], (com.pelvefen.music.widget.AutoEqCurveView) bindings[13],
                (android.widget.LinearLayout) bindings[4], (android.widget.TextView) bindings[5],
                (android.widget.LinearLayout) bindings[8], (android.widget.TextView) bindings[12],
                (com.google.android.material.materialswitch.MaterialSwitch) bindings[3],
                (com.google.android.material.button.MaterialButton) bindings[7],
                (com.google.android.material.button.MaterialButton) bindings[14],
                (android.widget.TextView) bindings[6],
                (com.google.android.material.chip.ChipGroup) bindings[15],
                (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11],
                (com.pelvefen.music.fragments.equalizer.autoeq.picker.HeadphoneThumbView) bindings[9],
                (android.widget.LinearLayout) bindings[16]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected LayoutEqExtrasBinding(Object bindingComponent, View root, int localFieldCount,
                com.google.android.material.card.MaterialCardView autoEqCard,
                android.widget.LinearLayout autoEqContent, com.pelvefen.music.widget.AutoEqCurveView autoEqCurve,
                android.widget.LinearLayout autoEqGroup, android.widget.TextView autoEqHint,
                android.widget.LinearLayout autoEqSelected, android.widget.TextView autoEqSummary,
                com.google.android.material.materialswitch.MaterialSwitch autoEqSwitch,
                com.google.android.material.button.MaterialButton chooseButton,
                com.google.android.material.button.MaterialButton clearButton,
                android.widget.TextView emptyState, com.google.android.material.chip.ChipGroup eqPresetGroup,
                android.widget.TextView headphoneName, android.widget.TextView headphoneSubtitle,
                com.pelvefen.music.fragments.equalizer.autoeq.picker.HeadphoneThumbView headphoneThumb,
                android.widget.LinearLayout autoEqAction) {
        super(bindingComponent, root, localFieldCount);
        this.autoEqCard = autoEqCard;
        this.autoEqContent = autoEqContent;
        this.autoEqCurve = autoEqCurve;
        this.autoEqGroup = autoEqGroup;
        this.autoEqHint = autoEqHint;
        this.autoEqSelected = autoEqSelected;
        this.autoEqSummary = autoEqSummary;
        this.autoEqSwitch = autoEqSwitch;
        this.chooseButton = chooseButton;
        this.clearButton = clearButton;
        this.emptyState = emptyState;
        this.eqPresetGroup = eqPresetGroup;
        this.headphoneName = headphoneName;
        this.headphoneSubtitle = headphoneSubtitle;
        this.headphoneThumb = headphoneThumb;
        this.autoEqAction = autoEqAction;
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
