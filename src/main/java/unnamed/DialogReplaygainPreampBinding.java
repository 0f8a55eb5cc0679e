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
 * layout/dialog_replaygain_preamp (R.layout.ba): the ReplayGain preamp: with-tags and without-tags sliders and the dialog buttons
 */
public class DialogReplaygainPreampBinding extends PreampBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        sIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tags_label, 1);
        viewsWithIds.put(R.id.tags_seek_bar, 2);
        viewsWithIds.put(R.id.no_tags_label, 3);
        viewsWithIds.put(R.id.no_tags_seek_bar, 4);
        viewsWithIds.put(R.id.buttons, 5);
    }

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public DialogReplaygainPreampBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 6, sIncludes, viewsWithIds));
    }

    private DialogReplaygainPreampBinding(DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        this(bindingComponent, root, 0,
                ((com.pelvefen.music.widget.DialogButtonsLayout) bindings[5]).getBinding(),
                (android.widget.TextView) bindings[3], (android.widget.SeekBar) bindings[4],
                (android.widget.TextView) bindings[1], (android.widget.SeekBar) bindings[2]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected DialogReplaygainPreampBinding(Object bindingComponent, View root, int localFieldCount,
                com.pelvefen.music.databinding.DialogButtonsBinding buttons,
                android.widget.TextView noTagsLabel, android.widget.SeekBar noTagsSeekBar,
                android.widget.TextView tagsLabel, android.widget.SeekBar tagsSeekBar) {
        super(bindingComponent, root, localFieldCount, buttons, noTagsLabel, noTagsSeekBar, tagsLabel,
                tagsSeekBar);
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
