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
 * layout/dialog_create_playlist (R.layout.aw): the create-playlist dialog, on the tree's CreatePlaylistDialogBinding
 */
public class DialogCreatePlaylistBinding extends com.pelvefen.music.databinding.CreatePlaylistDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        sIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.menu, 1);
        viewsWithIds.put(R.id.name_input, 2);
        viewsWithIds.put(R.id.confirm_button, 3);
        viewsWithIds.put(R.id.cancel_button, 4);
    }

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public DialogCreatePlaylistBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 5, sIncludes, viewsWithIds));
    }

    private DialogCreatePlaylistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, 0, (android.widget.Button) bindings[4],
                (android.widget.Button) bindings[3],
                (com.google.android.material.textfield.TextInputLayout) bindings[1],
                (com.google.android.material.textfield.TextInputEditText) bindings[2]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected DialogCreatePlaylistBinding(Object bindingComponent, View root, int localFieldCount,
                android.widget.Button cancelButton, android.widget.Button confirmButton,
                com.google.android.material.textfield.TextInputLayout menu,
                com.google.android.material.textfield.TextInputEditText nameInput) {
        super(bindingComponent, root, localFieldCount, nameInput, confirmButton, cancelButton, menu);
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
