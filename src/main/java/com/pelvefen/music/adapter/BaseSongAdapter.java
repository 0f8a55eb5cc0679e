package com.pelvefen.music.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvefen.music.adapter.base.holder.BaseHolder;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A song list under getHeaderItemCount() header rows: header view types are their positions, the
 * items follow. Keeps the selection and the dragged and activated item indices.
 */
public abstract class BaseSongAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 1000;

    public interface HeaderListener<T> {
    }

    private final ArrayList<T> items = new ArrayList<>();
    private final LinkedHashSet<T> selection = new LinkedHashSet<>();
    private final TreeMap<Integer, Object> headers = new TreeMap<>();
    private int dragPosition = -1;
    private int activatedPosition = -1;

    // The form a Kotlin default-argument call compiles to; the two ints are unset defaults.
    public BaseSongAdapter(HeaderListener<T> listener, int first, int second, int mask, DefaultConstructorMarker marker) {
    }

    public abstract int getHeaderItemCount();

    protected abstract RecyclerView.ViewHolder createTrackViewHolder(ViewGroup parent, int viewType);

    protected abstract RecyclerView.ViewHolder createViewHolderForType(ViewGroup parent, int viewType);

    public abstract void bindItem(RecyclerView.ViewHolder holder, T item, int position, List<Object> payloads);

    protected abstract void bindItemPayloads(RecyclerView.ViewHolder holder, int position, List<Object> payloads);

    public abstract DiffUtil.ItemCallback<T> createDataSource();

    public final ArrayList<T> getItems() {
        return items;
    }

    public final LinkedHashSet<T> getSelection() {
        return selection;
    }

    public final void setDragPosition(int position) {
        dragPosition = position;
    }

    public final void setActivatedPosition(int position) {
        activatedPosition = position;
    }

    public final void addHeader(int position, Object header) {
        headers.put(position, header);
        notifyItemChanged(position);
    }

    public final void clearHeaders() {
        headers.clear();
    }

    public final void addSongs(List<? extends T> songs) {
        items.addAll(songs);
    }

    public final void moveItem(int from, int to) {
        items.add(to, items.remove(from));
    }

    public final void notifyItemsRemoved(int start, int count) {
        notifyItemRangeRemoved(getHeaderItemCount() + start, count);
    }

    public final void notifyItemsInserted(int start, int count) {
        notifyItemRangeInserted(getHeaderItemCount() + start, count);
    }

    public final void notifyListChanged() {
        notifyDataSetChanged();
    }

    /** A row is shown activated when its item is selected or sits at the activated index. */
    @SuppressWarnings("unchecked")
    public final void bindItemState(RecyclerView.ViewHolder holder, T item) {
        if (holder instanceof BaseHolder) {
            ((BaseHolder<T>) holder).setItemActivated(selection.contains(item) || items.indexOf(item) == activatedPosition);
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderItemCount() + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderItemCount() ? position : TYPE_ITEM;
    }

    @Override
    public long getItemId(int position) {
        int headerCount = getHeaderItemCount();
        return position < headerCount ? -1 - position : items.get(position - headerCount).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_ITEM ? createTrackViewHolder(parent, viewType) : createViewHolderForType(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        int headerCount = getHeaderItemCount();
        if (position < headerCount) {
            bindItemPayloads(holder, position, payloads);
        } else {
            bindItem(holder, items.get(position - headerCount), position, payloads);
        }
    }
}
