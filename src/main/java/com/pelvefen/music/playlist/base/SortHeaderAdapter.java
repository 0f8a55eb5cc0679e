/*
 * Base adapter that adds a header row at a position each subclass chooses, above a selectable list
 * of items. The header shows the current sort title and direction and, optionally, an item count,
 * and its buttons forward clicks to a PlaylistActionListener. Item view types and the grid
 * button's selected state are both read from the shared GridLayoutManager's span count at call
 * time. Changing the items or the sort option, or calling refreshItems, notifies the header
 * position with a payload so the header is bound again with current values.
 */
package com.pelvefen.music.playlist.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvefen.music.adapter.SortHeaderCallback;
import com.pelvefen.music.databinding.SortHeaderItemBinding;
import com.pelvefen.music.sort.SortOptions;
import com.pelvefen.music.sort.SortWrapper;
import com.pelvefen.music.insets.ViewExtensionsKt;
import com.pelvefen.music.playlist.PlaylistActionListener;
import com.pelvefen.music.artistimage.SortOptionHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class SortHeaderAdapter<T, Z extends SortOptions.SortOption> extends SelectionAdapter<T> implements SortHeaderCallback {
    /**
     * These are plain marker objects with no data; the header bind code here never reads payloads,
     * so they only label why the header was refreshed.
     */
    private static final Object PAYLOAD_SORT_OPTION = new Object();
    private static final Object PAYLOAD_RESET = new Object();
    /**
     * Shared with the RecyclerView; its span count is read on every view-type query and every
     * header bind, so a span change shows up on the next bind.
     */
    private final GridLayoutManager gridLayoutManager;
    private final PlaylistActionListener sortListener;
    /**
     * Mutable, and replaced only through setSortOption so that the header is notified.
     */
    private SortWrapper<Z> sortOption;

    /**
     * Adapter index of the header row; every header notification in this class targets this
     * position.
     */
    public abstract int getHeaderPosition();

    /**
     * Plurals resource for the count text, used only when isCountInline returns false.
     */
    public abstract int getCountPluralId();

    /**
     * The default of true hides the header's count view; a subclass that returns false gets the
     * count text shown and the grid button hidden.
     */
    public boolean isCountInline() {
        return true;
    }

    /**
     * Read on each header bind to set the shuffle button's activated state.
     */
    public boolean isShuffleSelected() {
        return false;
    }

    public SortHeaderAdapter(GridLayoutManager layoutManager, ItemClickListener<T> listener, PlaylistActionListener sortListener, SortWrapper<Z> sortOption) {
        super(listener);
        // Each Kotlin check throws an exception at once if that argument is null.
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(sortListener, "sortListener");
        Intrinsics.checkNotNullParameter(sortOption, "sortOption");
        this.gridLayoutManager = layoutManager;
        this.sortListener = sortListener;
        this.sortOption = sortOption;
    }

    public final SortWrapper<Z> getSortOption() {
        return this.sortOption;
    }

    @Override
    public void setItems(List<? extends T> files) {
        Intrinsics.checkNotNullParameter(files, "files");
        super.setItems(files);
        // A fresh payload object rebinds the header so the count follows the new list size, for
        // example changing from 3 to 5 items.
        notifyItemChanged(getHeaderPosition(), new Object());
    }

    public final void setSortOption(SortWrapper<Z> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.sortOption = value;
        // The field is assigned first, so the header bind that follows reads the new sort.
        notifyItemChanged(getHeaderPosition(), PAYLOAD_SORT_OPTION);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNull(parent);
        // attachToRoot is false because the RecyclerView attaches item views itself.
        SortHeaderItemBinding binding = SortHeaderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "SortHeaderItemBinding.in….context), parent, false)");
        SortOptionHolder holder = new SortOptionHolder(binding);
        // Each header button only forwards to sortListener: delete goes to onPlaylistDelete and
        // shuffle goes to onPlaylistPlay.
        holder.getBinding().deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                SortHeaderAdapter.this.sortListener.onPlaylistDelete();
            }
        });
        holder.getBinding().shuffleButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                SortHeaderAdapter.this.sortListener.onPlaylistPlay();
            }
        });
        // The grid button forwards to onPlaylistShuffle.
        holder.getBinding().gridButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                SortHeaderAdapter.this.sortListener.onPlaylistShuffle();
            }
        });
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The header gets type 0; every other row gets a type chosen only by span count, so a span
        // change changes the type of every item row.
        if (position == getHeaderPosition()) {
            return 0;
        }
        // Example: a span count of 1 gives 111 (LIST), and a span count of 3 gives 222 (GRID);
        // neither value collides with the header's 0.
        return (this.gridLayoutManager.getSpanCount() == 1 ? LayoutMode.LIST : LayoutMode.GRID).getValue();
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        if (viewHolder instanceof SortOptionHolder) {
            SortOptionHolder holder = (SortOptionHolder) viewHolder;
            FrameLayout gridButton = holder.getBinding().gridButton;
            Intrinsics.checkNotNullExpressionValue(gridButton, "holder.binding.gridButton");
            boolean gridSelected = false;
            // The grid button is marked selected only when the span count is 1, which is the same
            // condition that gives item rows the LIST type.
            if (this.gridLayoutManager.getSpanCount() == 1) {
                gridSelected = true;
            }
            gridButton.setSelected(gridSelected);
            FrameLayout shuffleButton = holder.getBinding().shuffleButton;
            Intrinsics.checkNotNullExpressionValue(shuffleButton, "holder.binding.shuffleButton");
            shuffleButton.setActivated(isShuffleSelected());
            if (!isCountInline()) {
                TextView countView = holder.getBinding().count;
                Intrinsics.checkNotNullExpressionValue(countView, "holder.binding.count");
                ViewExtensionsKt.setVisible(countView);
                TextView countText = holder.getBinding().count;
                Intrinsics.checkNotNullExpressionValue(countText, "holder.binding.count");
                View itemView = holder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
                // The list size is passed twice: once to pick the plural form and once as the
                // format argument, so 1 item selects the singular form showing 1.
                countText.setText(itemView.getResources().getQuantityString(getCountPluralId(), getItems().size(), Integer.valueOf(getItems().size())));
                FrameLayout hiddenGridButton = holder.getBinding().gridButton;
                Intrinsics.checkNotNullExpressionValue(hiddenGridButton, "holder.binding.gridButton");
                ViewExtensionsKt.setGone(hiddenGridButton);
            } else {
                TextView countView = holder.getBinding().count;
                Intrinsics.checkNotNullExpressionValue(countView, "holder.binding.count");
                // In the inline case only the count view is hidden; the grid button's visibility
                // is left as it is.
                ViewExtensionsKt.setGone(countView);
            }
            // Takes the title resource and the ascending flag from the current sort wrapper every
            // time the header binds.
            holder.bindSort(this.sortOption.getSortOption().getTitleRes(), this.sortOption.isAscending());
        }
    }

    // Removes and re-inserts all items so every row is rebound, then refreshes the header.
    public final void refreshItems() {
        // A copy is taken first because the list returned by getItems is the one cleared next;
        // without the copy the items would be lost.
        List list = new ArrayList(getItems());
        getItems().clear();
        notifyItemRangeRemoved(0, list.size());
        getItems().addAll(list);
        notifyItemRangeInserted(0, getItems().size());
        // The header is rebound last, after the remove and insert notifications.
        notifyItemChanged(getHeaderPosition(), PAYLOAD_RESET);
    }
}
