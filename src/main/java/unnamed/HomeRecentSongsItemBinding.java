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
 * layout/home_recent_songs_item (R.layout.ch): a recent song: cover, title and artist
 */
public class HomeRecentSongsItemBinding extends BindingHolder {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.card_view, 4);
    }

    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView coverImage;

    @NonNull
    public final android.widget.TextView textView2;

    @NonNull
    public final android.widget.TextView textView3;

    public long dirtyFlags = 0xffff_ffff_ffff_ffffL;

    public HomeRecentSongsItemBinding(Object bindingComponent, View root,
                com.google.android.material.card.MaterialCardView cardView,
                com.google.android.material.imageview.ShapeableImageView coverImage,
                android.widget.TextView textView3, android.widget.TextView textView2) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    public HomeRecentSongsItemBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 5, includes, viewsWithIds));
    }

    private HomeRecentSongsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (com.google.android.material.card.MaterialCardView) bindings[4],
                (com.google.android.material.imageview.ShapeableImageView) bindings[1],
                (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
        ((com.pelvefen.music.widget.MaxSizeFrameLayout) bindings[0]).setTag(null);
        this.coverImage.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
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
