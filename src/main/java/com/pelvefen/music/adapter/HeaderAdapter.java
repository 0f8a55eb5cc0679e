package com.pelvefen.music.adapter;

import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvefen.music.playlist.base.SelectionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The older list screens' adapter: SelectionAdapter's items, clicks and selection, with the items
 * diffed through the subclass's callback and each newly shown row played in with the anim resource.
 */
public abstract class HeaderAdapter<T> extends SelectionAdapter<T> {
    private final int anim;
    private int lastAnimated = -1;
    // No caller makes a header row, so the header count stays SelectionAdapter's 0 either way.
    private boolean showHeader = true;

    public HeaderAdapter(ItemClickListener<T> listener, int gridCount, int anim) {
        super(listener);
        this.anim = anim;
    }

    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract DiffUtil.ItemCallback<T> createEmptyView();

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, T item, int position, List<Object> payloads);

    public final void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    /** The selected items, in list order. */
    public final List<T> getDisplayedItems() {
        ArrayList<T> selected = new ArrayList<>();
        for (T item : getItems()) {
            if (getSelection().contains(item)) selected.add(item);
        }
        return selected;
    }

    public final List<T> getAllItems() {
        return getItems();
    }

    /** The next rows bound play the anim again. */
    protected final void resetPreloader() {
        lastAnimated = -1;
    }

    protected void onBindItem(RecyclerView.ViewHolder holder, T item) {
        bindSelection(holder, item);
        int position = holder.getAdapterPosition();
        if (position > lastAnimated) {
            lastAnimated = position;
            holder.itemView.startAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), anim));
        }
    }

    @Override
    public void setItems(List<? extends T> files) {
        final List<T> old = new ArrayList<>(getItems());
        final List<? extends T> now = files;
        final DiffUtil.ItemCallback<T> diff = createEmptyView();
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override public int getOldListSize() { return old.size(); }
            @Override public int getNewListSize() { return now.size(); }
            @Override public boolean areItemsTheSame(int o, int n) { return diff.areItemsTheSame(old.get(o), now.get(n)); }
            @Override public boolean areContentsTheSame(int o, int n) { return diff.areContentsTheSame(old.get(o), now.get(n)); }
            @Override public Object getChangePayload(int o, int n) { return diff.getChangePayload(old.get(o), now.get(n)); }
        });
        getItems().clear();
        getItems().addAll(files);
        result.dispatchUpdatesTo(new androidx.recyclerview.widget.ListUpdateCallback() {
            @Override public void onInserted(int position, int count) { notifyItemRangeInserted(getHeaderItemCount() + position, count); }
            @Override public void onRemoved(int position, int count) { notifyItemRangeRemoved(getHeaderItemCount() + position, count); }
            @Override public void onMoved(int from, int to) { notifyItemMoved(getHeaderItemCount() + from, getHeaderItemCount() + to); }
            @Override public void onChanged(int position, int count, Object payload) { notifyItemRangeChanged(getHeaderItemCount() + position, count, payload); }
        });
    }

    /** Stable ids (BaseListAdapter asks for them): each item's hash. */
    @Override
    public long getItemId(int position) {
        int headers = getHeaderItemCount();
        return position < headers ? -1 - position : getItems().get(position - headers).hashCode();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, T item, int position, List<Object> payloads) {
        onBindViewHolder(holder, item, position, payloads);
    }
}
