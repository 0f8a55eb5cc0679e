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
 * layout/layout_volume_bar (R.layout.f9): the volume row: down icon, seek bar, up icon
 */
public class LayoutVolumeBarBinding extends LayoutPlayerVolumeBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.start_icon, 1);
        viewsWithIds.put(R.id.volume_seek_bar, 2);
        viewsWithIds.put(R.id.end_icon, 3);
    }

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public long dirtyFlags = 0xffff_ffff_ffff_ffffL;

    public LayoutVolumeBarBinding(Object bindingComponent, View root, android.widget.ImageView startIcon,
                androidx.appcompat.widget.AppCompatSeekBar volumeSeekBar,
                android.widget.LinearLayout rootLayout, android.widget.ImageView endIcon) {
        super(bindingComponent, root, 0, endIcon, startIcon, volumeSeekBar);
        this.rootLayout = rootLayout;
    }

    public LayoutVolumeBarBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 4, includes, viewsWithIds));
    }

    private LayoutVolumeBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (android.widget.ImageView) bindings[1],
                (androidx.appcompat.widget.AppCompatSeekBar) bindings[2],
                (android.widget.LinearLayout) bindings[0], (android.widget.ImageView) bindings[3]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
    }
}
