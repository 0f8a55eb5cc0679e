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
 * layout/item_file (R.layout.d8): a file or folder row, on the tree's ItemFileBinding through FolderBinding
 */
public class ItemFileBinding extends FolderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        sIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.container, 1);
        viewsWithIds.put(R.id.album_art, 2);
        viewsWithIds.put(R.id.title, 3);
        viewsWithIds.put(R.id.subtitle, 4);
        viewsWithIds.put(R.id.drag_image, 5);
        viewsWithIds.put(R.id.menu, 6);
        viewsWithIds.put(R.id.indicator_alignment, 7);
        viewsWithIds.put(R.id.indicator_alignment2, 8);
    }

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public ItemFileBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 9, sIncludes, viewsWithIds));
    }

    private ItemFileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, 0,
                (com.google.android.material.imageview.ShapeableImageView) bindings[2],
                (android.widget.LinearLayout) bindings[1], (android.widget.ImageView) bindings[6],
                (android.widget.ImageView) bindings[5],
                (androidx.constraintlayout.widget.Guideline) bindings[7],
                (androidx.constraintlayout.widget.Guideline) bindings[8],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (android.widget.TextView) bindings[4],
                (com.pelvefen.music.widget.AutoGoneTextView) bindings[3]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected ItemFileBinding(Object bindingComponent, View root, int localFieldCount,
                com.google.android.material.imageview.ShapeableImageView albumArt,
                android.widget.LinearLayout container, android.widget.ImageView dots,
                android.widget.ImageView dragImage,
                androidx.constraintlayout.widget.Guideline indicatorAlignment,
                androidx.constraintlayout.widget.Guideline indicatorAlignment2,
                androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                android.widget.TextView subtitle, com.pelvefen.music.widget.AutoGoneTextView title) {
        super(bindingComponent, root, localFieldCount, dragImage, dots, indicatorAlignment,
                indicatorAlignment2, albumArt, container, rootLayout, title, subtitle);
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
