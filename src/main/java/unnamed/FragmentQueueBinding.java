package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;

/**
 * layout/fragment_queue (R.layout.ca): the queue page: its sheet, the song list and the scroll-to-current button
 */
public class FragmentQueueBinding extends BindingHolder {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.drag_handle, 1);
        viewsWithIds.put(R.id.queue_title, 2);
        viewsWithIds.put(R.id.divider, 3);
        viewsWithIds.put(R.id.recycler, 4);
        viewsWithIds.put(R.id.fab, 5);
    }

    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;

    @NonNull
    public final com.pelvefen.music.fragments.player.QueueSheet queueSheet;

    @NonNull
    public final com.pelvefen.music.widget.FadingEdgeRecyclerView recycler;

    public long dirtyFlags = 0xffff_ffff_ffff_ffffL;

    public FragmentQueueBinding(Object bindingComponent, View root,
                com.google.android.material.floatingactionbutton.FloatingActionButton fab,
                com.pelvefen.music.widget.FadingEdgeRecyclerView recycler,
                com.pelvefen.music.fragments.player.QueueSheet queueSheet) {
        super(bindingComponent, root, 0);
        this.fab = fab;
        this.queueSheet = queueSheet;
        this.recycler = recycler;
    }

    public FragmentQueueBinding(@NonNull View root) {
        this(DataBindingUtil.getDefaultComponent(), root, mapBindings(DataBindingUtil.getDefaultComponent(),
                root, 6, includes, viewsWithIds));
    }

    private FragmentQueueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root,
                (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5],
                (com.pelvefen.music.widget.FadingEdgeRecyclerView) bindings[4],
                (com.pelvefen.music.fragments.player.QueueSheet) bindings[0]);
        this.queueSheet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<FragmentQueueBinding>inflateInternal(inflater, R.layout.ca, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQueueBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentQueueBinding>inflateInternal(inflater, R.layout.ca, null, false,
                DataBindingUtil.getDefaultComponent());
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
