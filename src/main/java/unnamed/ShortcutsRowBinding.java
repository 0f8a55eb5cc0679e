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
 * layout/shortcuts_row (R.layout.ht): the home shortcuts: last added, history, most played, shuffle
 */
public class ShortcutsRowBinding extends BindingHolder {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.last_added_item, 1);
        viewsWithIds.put(R.id.last_added_icon, 2);
        viewsWithIds.put(R.id.history_item, 3);
        viewsWithIds.put(R.id.history_icon, 4);
        viewsWithIds.put(R.id.most_played_item, 5);
        viewsWithIds.put(R.id.most_played_icon, 6);
        viewsWithIds.put(R.id.shuffle_item, 7);
        viewsWithIds.put(R.id.shuffle_icon, 8);
    }

    @NonNull
    public final com.pelvefen.music.widget.ColoredIcon historyIcon;

    @NonNull
    public final com.pelvefen.music.widget.ColoredIcon lastAddedIcon;

    @NonNull
    public final com.pelvefen.music.widget.ColoredIcon mostPlayedIcon;

    @NonNull
    public final com.pelvefen.music.widget.ColoredIcon shuffleIcon;

    public long dirtyFlags = 0xffff_ffff_ffff_ffffL;

    public ShortcutsRowBinding(Object bindingComponent, View root,
                com.pelvefen.music.widget.ColoredIcon historyIcon,
                com.pelvefen.music.widget.ColoredIcon lastAddedIcon,
                com.pelvefen.music.widget.ColoredIcon mostPlayedIcon,
                com.pelvefen.music.widget.ColoredIcon shuffleIcon) {
        super(bindingComponent, root, 0);
        this.historyIcon = historyIcon;
        this.lastAddedIcon = lastAddedIcon;
        this.mostPlayedIcon = mostPlayedIcon;
        this.shuffleIcon = shuffleIcon;
    }

    public ShortcutsRowBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 9, includes, viewsWithIds));
    }

    private ShortcutsRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (com.pelvefen.music.widget.ColoredIcon) bindings[4],
                (com.pelvefen.music.widget.ColoredIcon) bindings[2],
                (com.pelvefen.music.widget.ColoredIcon) bindings[6],
                (com.pelvefen.music.widget.ColoredIcon) bindings[8]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
