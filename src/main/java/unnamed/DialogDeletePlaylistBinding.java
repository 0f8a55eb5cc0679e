package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;
import com.pelvefen.music.databinding.DeletePlaylistDialogBinding;

/**
 * layout/dialog_delete_playlist (R.layout.ax): the delete-playlists dialog, on the tree's DeletePlaylistDialogBinding.
 */
public class DialogDeletePlaylistBinding extends DeletePlaylistDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        sIncludes = null;
        viewsWithIds = null;
    }

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public DialogDeletePlaylistBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 1, sIncludes, viewsWithIds));
    }

    private DialogDeletePlaylistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, null, (android.widget.TextView) root.findViewById(R.id.message), null,
                (android.widget.Button) root.findViewById(R.id.confirm_button),
                (android.widget.FrameLayout) root.findViewById(R.id.progress_container),
                (android.widget.Button) root.findViewById(R.id.cancel_button), null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
