/*
 * Drives drag reordering of a RecyclerView list through ItemTouchHelper and reports to a
 * QueueMoveListener. onMove forwards each intermediate swap and records the first source and the
 * latest target. When the gesture ends, clearView reports one net drop only if the position
 * changed, then resets both fields to -1. Long-press dragging and swiping are off, so a drag
 * starts only when ItemTouchHelper.startDrag is called.
 */
package com.pelvefen.music.fragments.player.queue;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemMoveCallback extends ItemTouchHelper.Callback {
  private QueueMoveListener listener;
  /**
   * Position where the current drag began, with -1 meaning no drag is recorded; toPosition follows
   * the same convention for the latest target.
   */
  private int fromPosition;
  private int toPosition;

  public ItemMoveCallback(QueueMoveListener listener) {
    this.listener = listener;
    fromPosition = -1;
    toPosition = -1;
  }

  @Override
  public boolean onMove(
    RecyclerView recyclerView,
    RecyclerView.ViewHolder viewHolder,
    RecyclerView.ViewHolder target
  ) {
    // Items are swapped only with rows of the same view type.
    if (viewHolder.getItemViewType() != target.getItemViewType()) {
      return false;
    }
    int sourcePosition = viewHolder.getAdapterPosition();
    int targetPosition = target.getAdapterPosition();
    // Only the first move of a gesture sets the origin. Dragging 2→3→4 keeps fromPosition at 2
    // while toPosition becomes 4.
    if (fromPosition == -1) {
      fromPosition = sourcePosition;
    }
    toPosition = targetPosition;
    final var moveListener = listener;
    if (moveListener != null) {
      moveListener.onItemMoved(
        viewHolder.getAdapterPosition(),
        target.getAdapterPosition()
      );
    }
    return true;
  }

  @Override
  public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int swipeDir) {
  }

  @Override
  public int getMovementFlags(@NonNull RecyclerView recyclerView,
                              @NonNull RecyclerView.ViewHolder viewHolder) {
    // Drag vertically, swipe horizontally
    int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
    int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
    return makeMovementFlags(dragFlags, swipeFlags);
  }

  @Override
  public void onChildDraw(
    @NonNull Canvas c,
    @NonNull RecyclerView recyclerView,
    @NonNull RecyclerView.ViewHolder viewHolder,
    float dX,
    float dY,
    int actionState,
    boolean isCurrentlyActive) {
    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
  }

  @Override
  public boolean isLongPressDragEnabled() {
    return false;
  }

  @Override
  public boolean isItemViewSwipeEnabled() {
    return false;
  }

  @Override
  public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
    super.clearView(recyclerView, viewHolder);
    ((DraggableViewHolder) viewHolder).onDragFinished();
    int initPosition = this.fromPosition;
    int finalPosition = this.toPosition;
    final var moveListener = listener;
    // Skips the drop report when no move happened or the item came back to its start. For example,
    // 2→3→2 leaves both positions equal.
    if (initPosition != -1 && finalPosition != -1 && initPosition != finalPosition && moveListener != null) {
      moveListener.onItemDropped(initPosition, finalPosition);
    }
    // Reset so the next gesture records a fresh origin instead of reusing this one.
    fromPosition = -1;
    toPosition = -1;
    super.clearView(recyclerView, viewHolder);
  }

  @Override
  public void onSelectedChanged(
    RecyclerView.ViewHolder viewHolder,
    int actionState) {
    // Any non-idle state notifies a DraggableViewHolder; with swiping disabled, this means a drag.
    if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
      if (viewHolder instanceof DraggableViewHolder) {
        ((DraggableViewHolder) viewHolder).onDragStarted();
      }
    }
  }
}
