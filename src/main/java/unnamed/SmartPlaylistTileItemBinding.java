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
 * layout/smart_playlist_tile_item (R.layout.hu): a smart-playlist tile in its card
 */
public class SmartPlaylistTileItemBinding extends BindingHolder {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tile_view, 1);
    }

    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;

    @NonNull
    public final com.pelvefen.music.recommendation.ui.SmartPlaylistTileView tileView;

    public long dirtyFlags = 0xffff_ffff_ffff_ffffL;

    public SmartPlaylistTileItemBinding(Object bindingComponent, View root,
                com.google.android.material.card.MaterialCardView cardView,
                com.pelvefen.music.recommendation.ui.SmartPlaylistTileView tileView) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.tileView = tileView;
    }

    public SmartPlaylistTileItemBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 2, includes, viewsWithIds));
    }

    private SmartPlaylistTileItemBinding(DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        this(bindingComponent, root, (com.google.android.material.card.MaterialCardView) bindings[0],
                (com.pelvefen.music.recommendation.ui.SmartPlaylistTileView) bindings[1]);
        this.cardView.setTag(null);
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
