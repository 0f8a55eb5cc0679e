package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;
import com.pelvefen.music.BR;

/**
 * layout/dialog_get_song_artist_name (R.layout.b2): title and artist to search lyrics for, with the dialog buttons
 */
public class DialogGetSongArtistNameBinding extends SetTitleAndArtistToSearchDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        sIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title_input, 1);
        viewsWithIds.put(R.id.artist_input, 2);
        viewsWithIds.put(R.id.button_bar, 3);
    }

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public DialogGetSongArtistNameBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 4, sIncludes, viewsWithIds));
    }

    private DialogGetSongArtistNameBinding(DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        this(bindingComponent, root, 0, (com.google.android.material.textfield.TextInputEditText) bindings[2],
                ((com.pelvefen.music.widget.DialogButtonsLayout) bindings[3]).getBinding(),
                (com.google.android.material.textfield.TextInputEditText) bindings[1]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected DialogGetSongArtistNameBinding(Object bindingComponent, View root, int localFieldCount,
                com.google.android.material.textfield.TextInputEditText artistInput,
                com.pelvefen.music.databinding.DialogButtonsBinding buttonBar,
                com.google.android.material.textfield.TextInputEditText titleInput) {
        super(bindingComponent, root, localFieldCount, artistInput, buttonBar, titleInput);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.searchInfo == variableId) {
            setSearchInfo((Object) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearchInfo(@Nullable Object searchInfo) {
        this.mSearchInfo = searchInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchInfo);
        super.requestRebind();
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
