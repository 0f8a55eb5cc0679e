/*
 * Base adapter that adds a sort header to a file list. The header's sort, shuffle and grid buttons
 * forward clicks to a SortListener. Its binding reflects the span count, the item count and the
 * current sort option. Changing the items, the sort option or the order calls notifyItemChanged at
 * the position given by getLayoutId with a payload, so the header rebinds through
 * bindWithPayloads. The shared GridLayoutManager decides between list and grid view types.
 */
package com.pelvefen.music.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvefen.music.album.holder.SortHeaderViewHolder;
import com.pelvefen.music.databinding.SortHeaderItemBinding;
import com.pelvefen.music.sections.Section;
import com.pelvefen.music.sort.SortWrapper;
import com.pelvefen.music.sort.option.SortKey;
import com.pelvefen.music.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

abstract public class SortHeaderAdapter<T, Z extends SortKey>
    extends BaseFileAdapter<T> implements Section {
  private final SortListener sortListener;
  // Payload markers passed along with header change notifications
  private static final Object sortLock = new Object();
  /**
   * Sent by resetSortOrder, while sortLock is sent by setSortOption; bindWithPayloads never reads
   * either, so both cause the same full header refresh.
   */
  private static final Object payloadLock = new Object();
  private final GridLayoutManager layoutManager;

  /**
   * Replaced by setSortOption and read on every header bind.
   */
  private SortWrapper<Z> sortOption;

  public SortHeaderAdapter(GridLayoutManager layoutManager,
                           @NonNull HeaderListener<T> listener,
                           @NonNull SortListener sortListener,
                           @NonNull SortWrapper<Z> sortOption) {
    super(listener);
    this.layoutManager = layoutManager;
    this.sortListener = sortListener;
    this.sortOption = sortOption;
  }

  @Override
  public void setItems(@NonNull List<? extends T> files) {
    super.setItems(files);
    // A fresh payload object triggers a header rebind, so the count text matches the new item
    // count.
    notifyItemChanged(getLayoutId(), new Object());
  }

  abstract public int getLayoutId();

  @Override
  public int getItemViewType(int position) {
    // A span count of 1 means list, anything else grid; every position gets the same type, so
    // changing span count changes the type of all rows.
    LayoutType layoutType = layoutManager.getSpanCount() == 1 ?
        LayoutType.LIST :
        LayoutType.GRID;

    return layoutType.getViewType();
  }

  @NonNull
  @Override
  protected RecyclerView.ViewHolder createHeaderViewHolder(@NonNull ViewGroup parent, int viewType) {
    final SortHeaderItemBinding binding =
        SortHeaderItemBinding.inflate(LayoutInflater.from(parent.getContext()),
            parent,
            false);

    SortHeaderViewHolder holder = new SortHeaderViewHolder(binding);

    // Listeners are attached once per created header and are not reattached on rebind.
    holder.getBinding()
        .sortButton
        .setOnClickListener(v -> sortListener.onSortClick());

    holder.getBinding()
        .shuffleButton
        .setOnClickListener(v -> sortListener.onShuffleClick());

    holder.getBinding()
        .gridButton
        .setOnClickListener(v -> sortListener.onGridClick());

    return holder;
  }

  @Override
  protected void bindWithPayloads(RecyclerView.ViewHolder viewHolder,
                                  int position,
                                  @NonNull List<Object> payloads) {
    if (viewHolder instanceof SortHeaderViewHolder) {
      SortHeaderViewHolder holder = (SortHeaderViewHolder) viewHolder;
      // The grid button is shown as selected while the list uses a single column.
      holder.getBinding()
          .gridButton
          .setSelected(layoutManager.getSpanCount() == 1);

      ViewUtils.setVisible(holder.getBinding()
          .shuffleButton, isShuffleVisible());

      View count;
      // With the count hidden, the grid button becomes the view passed to show; otherwise, for 3
      // items the plural resource is looked up with quantity 3 and formatted with 3.
      if (!isCountVisible()) {
        ViewUtils.hide(holder.getBinding().count);

        count = holder.getBinding().gridButton;
      }
      else {
        holder.getBinding()
            .count
            .setText(viewHolder.itemView.getResources().getQuantityString(
                getCountPluralRes(),
                getItems().size(),
                getItems().size()
            ));

        count = holder.getBinding().count;
      }

      ViewUtils.show(count);

      // Pushes the current sort type and direction into the header.
      holder.bind(sortOption.getSortOption().getSortType(), sortOption.isAscending());
    }
  }

  abstract public int getCountPluralRes();

  /**
   * Subclasses override this and isCountVisible to change what the header shows.
   */
  public boolean isShuffleVisible() {
    return false;
  }

  public boolean isCountVisible() {
    return true;
  }

  /**
   * Removes and reinserts the same items in the same order; for 5 items it reports 5 removed from
   * 0, then 5 inserted at 0. getItems must return a mutable list.
   */
  public final void resetSortOrder() {
    ArrayList<T> copy = new ArrayList<>(getItems());
    getItems().clear();
    notifyItemRangeRemoved(0, copy.size());

    getItems().addAll(copy);
    notifyItemRangeInserted(0, getItems().size());

    notifyItemChanged(getLayoutId(), payloadLock);
  }

  /**
   * Only refreshes the header; the items are not reordered here.
   */
  public final void setSortOption(@NonNull SortWrapper<Z> sortOption) {
    this.sortOption = sortOption;
    notifyItemChanged(getLayoutId(), sortLock);
  }

  public final SortWrapper<Z> getSortOption() {
    return sortOption;
  }
}
