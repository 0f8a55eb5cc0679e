/*
 * Wraps an AsyncListDiffer that is built on first use and reports its changes to a RecyclerView
 * adapter, with every list position shifted by a fixed offset. submitList only swaps the differ's
 * backing list and does not notify the adapter. submitListDirect takes the differ's full path:
 * remove, insert or background diff.
 */
package com.pelvefen.music.adapter;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class LazyListDiffer<T> {
    private final DiffUtil.ItemCallback<T> diffCallback;
    private final Lazy lazyDiffer;
    private final RecyclerView.Adapter<?> adapter;
    private final int offset;

    public final AsyncListDiffer<T> getDiffer() {
        return (AsyncListDiffer) this.lazyDiffer.getValue();
    }

    /**
     * Despite its name, this calls replaceList: the adapter gets no notifications and any pending
     * diff is dropped.
     */
    public final void submitList(List<? extends T> list) {
        this.getDiffer().replaceList((List<T>) list);
    }

    public final void submitListDirect(List<? extends T> list) {
        // A diff may be applied later through the main looper rather than before this returns.
        this.getDiffer().submitList((List<T>) list);
    }

    public LazyListDiffer(DiffUtil.ItemCallback<T> diffCallback, RecyclerView.Adapter<?> adapter,
                          int offset) {
        this.diffCallback = diffCallback;
        this.adapter = adapter;
        this.offset = offset;
        // The differ is created on first use.
        this.lazyDiffer = LazyKt.lazy(
                new Function0<AsyncListDiffer<T>>() {
                    @Override
                    public final AsyncListDiffer<T> invoke() {
                        return new AsyncListDiffer<>(new LazyListDiffer.AdapterListCallback(LazyListDiffer.this.adapter, LazyListDiffer.this.offset),
                                (new AsyncDifferConfig.Builder<>(LazyListDiffer.this.diffCallback)).build());
                    }
                });
    }

    // Forwards list updates to the adapter, shifted by a fixed position offset.
    public static final class AdapterListCallback implements ListUpdateCallback {
        private final RecyclerView.Adapter<?> adapter;
        private final int offset;

        /**
         * With offset 2, list position 0 is reported as adapter position 2.
         */
        private final int toAdapterPosition(int position) {
            return position + this.offset;
        }

        @Override
        public void onInserted(int position, int count) {
            this.adapter.notifyItemRangeInserted(this.toAdapterPosition(position), count);
        }

        @Override
        public void onRemoved(int position, int count) {
            this.adapter.notifyItemRangeRemoved(this.toAdapterPosition(position), count);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            adapter.notifyItemRangeChanged(this.toAdapterPosition(position), count, payload);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            // Both ends of a move are shifted by the same offset.
            adapter.notifyItemMoved(this.toAdapterPosition(fromPosition),
                    this.toAdapterPosition(toPosition));
        }

        public AdapterListCallback(RecyclerView.Adapter<?> adapter, int offset) {
            this.adapter = adapter;
            this.offset = offset;
        }
    }
}
