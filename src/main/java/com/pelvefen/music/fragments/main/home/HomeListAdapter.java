/*
 * Base adapter for the horizontal home lists: it keeps the full submitted list and shows the rows
 * a lazily created list differ holds. Subclasses supply the item diff callback and the view
 * holders. submitList stores the full list and, while limited, passes only its first ten items to
 * the differ. Item count and binding both read the differ's current list, so positions always
 * match the rows shown.
 */
package com.pelvefen.music.fragments.main.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.pelvefen.music.adapter.LazyListDiffer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class HomeListAdapter<T> extends RecyclerView.Adapter<HomeListAdapter.HomeViewHolder<T>> {
    private final RequestManager requestManager;
    /**
     * Built lazily because createItemCallback is abstract, and calling a subclass method while the
     * superclass constructor runs would use fields that are not yet set.
     */
    private final Lazy<LazyListDiffer<T>> helper = LazyKt.lazy(() ->
            new LazyListDiffer<>(createItemCallback(), this, 0));
    /**
     * Holds the full list last submitted, even when fewer rows are displayed.
     */
    private List<? extends T> items;
    private boolean limited = true;

    public HomeListAdapter(@NonNull RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public abstract DiffUtil.ItemCallback<T> createItemCallback();

    protected final LazyListDiffer<T> getHelper() {
        return helper.getValue();
    }

    /**
     * The new value only applies on the next submitList call; the list already shown stays as it
     * is.
     */
    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    public boolean isLimited() {
        return limited;
    }

    @SuppressWarnings("unchecked")
    public final List<T> getItems() {
        return (List<T>) items;
    }

    public final void submitList(@NonNull List<? extends T> items) {
        this.items = items;
        // While limited, only the first 10 items are shown.
        getHelper().submitListDirect(isLimited() ? CollectionsKt.take(items, 10) : items);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder<T> holder, int position) {
        holder.bind(requestManager, getHelper().getDiffer().getCurrentList().get(position));
    }

    @Override
    public int getItemCount() {
        return getHelper().getDiffer().getCurrentList().size();
    }

    public abstract static class HomeViewHolder<T> extends RecyclerView.ViewHolder {
        public HomeViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(@NonNull RequestManager requestManager, T item);
    }
}
