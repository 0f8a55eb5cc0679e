package com.pelvefen.music.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * The diff AsyncListDiffer runs on its background executor: positions of the old and new lists
 * compared through the differ's item callback. Two null items are the same item with the same
 * contents; a null against an item is a different item.
 */
final class ListDiffCallback<T> extends DiffUtil.Callback {
    private final AsyncListDiffer<T> differ;
    private final List<T> oldList;
    private final List<T> newList;

    ListDiffCallback(AsyncListDiffer<T> differ, List<T> oldList, List<T> newList) {
        this.differ = differ;
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        T oldItem = oldList.get(oldItemPosition);
        T newItem = newList.get(newItemPosition);
        if (oldItem != null && newItem != null) {
            return differ.mConfig.getDiffCallback().areItemsTheSame(oldItem, newItem);
        }
        return oldItem == null && newItem == null;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        T oldItem = oldList.get(oldItemPosition);
        T newItem = newList.get(newItemPosition);
        if (oldItem != null && newItem != null) {
            return differ.mConfig.getDiffCallback().areContentsTheSame(oldItem, newItem);
        }
        if (oldItem == null && newItem == null) {
            return true;
        }
        throw new AssertionError();
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        T oldItem = oldList.get(oldItemPosition);
        T newItem = newList.get(newItemPosition);
        if (oldItem != null && newItem != null) {
            return differ.mConfig.getDiffCallback().getChangePayload(oldItem, newItem);
        }
        throw new AssertionError();
    }
}
