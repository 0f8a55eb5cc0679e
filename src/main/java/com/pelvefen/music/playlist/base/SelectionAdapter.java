package com.pelvefen.music.playlist.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvefen.music.artistimage.BaseArtistHolder;
import com.pelvefen.music.playlist.artistimage.common.SelectableViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A list of items after getHeaderItemCount() header rows. A click hands the item to the listener,
 * or toggles its selection while the selection toolbar shows; a long click starts a selection when
 * the listener allows one.
 */
public abstract class SelectionAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final Object PAYLOAD_SELECTION = new Object();
    private final ItemClickListener<T> listener;
    private final ArrayList<T> items = new ArrayList<>();
    private final Set<T> selection = new HashSet<>();
    private boolean cabVisible;

    public SelectionAdapter(ItemClickListener<T> listener) {
        this.listener = listener;
    }

    protected abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads);

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItem(RecyclerView.ViewHolder holder, T item, int position, List<Object> payloads);

    public int getHeaderItemCount() {
        return 0;
    }

    public final ArrayList<T> getItems() {
        return items;
    }

    public void setItems(List<? extends T> files) {
        items.clear();
        items.addAll(files);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getHeaderItemCount() + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderItemCount() ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return onCreateHeaderViewHolder(parent, viewType);
        }
        RecyclerView.ViewHolder holder = onCreateItemViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition() - getHeaderItemCount();
            if (index < 0) {
                return;
            }
            T item = items.get(index);
            if (cabVisible) {
                listener.setItemSelected(item, !selection.contains(item));
            } else {
                listener.bindItem(items, index, holder);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (!listener.isSelectionEnabled()) {
                return false;
            }
            int index = holder.getAdapterPosition() - getHeaderItemCount();
            if (index < 0) {
                return false;
            }
            T item = items.get(index);
            listener.setItemSelected(item, !selection.contains(item));
            return true;
        });
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindHolder(holder, position, Collections.emptyList());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        onBindHolder(holder, position, payloads);
    }

    protected void onBindHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        int headers = getHeaderItemCount();
        if (position < headers) {
            onBindHeaderViewHolder(holder, position, payloads);
        } else {
            onBindItem(holder, items.get(position - headers), position, payloads);
        }
    }

    /** Shows whether the row's item is selected. */
    protected final void bindSelection(RecyclerView.ViewHolder holder, T item) {
        if (holder instanceof SelectableViewHolder) {
            ((SelectableViewHolder<?>) holder).setItemActivated(selection.contains(item));
        } else if (holder instanceof BaseArtistHolder) {
            ((BaseArtistHolder) holder).setItemActivated(selection.contains(item));
        }
    }

    protected final Set<T> getSelection() {
        return selection;
    }

    public final void updateSelection(Set<T> selected) {
        selection.clear();
        selection.addAll(selected);
        notifyItemRangeChanged(getHeaderItemCount(), items.size(), PAYLOAD_SELECTION);
    }

    public final void setCabVisible(boolean visible) {
        cabVisible = visible;
    }

    public final void selectAll() {
        listener.setFilesSelected(new LinkedHashSet<>(items), true);
    }

    public interface ItemClickListener<T> {
        void bindItem(ArrayList<T> items, int position, RecyclerView.ViewHolder holder);

        void setItemSelected(T file, boolean selected);

        boolean isSelectionEnabled();

        void setFilesSelected(LinkedHashSet<T> files, boolean selected);
    }
}
