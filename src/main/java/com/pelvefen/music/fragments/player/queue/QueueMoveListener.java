/*
 * Receives queue reorder events: each intermediate swap, one final drop with net positions, and a
 * drag start.
 */
package com.pelvefen.music.fragments.player.queue;

import androidx.recyclerview.widget.RecyclerView;

public interface QueueMoveListener {
    void onItemMoved(int fromPosition, int toPosition);
    void onItemDropped(int fromPosition, int toPosition);
    void onDragStarted(RecyclerView.ViewHolder viewHolder);
}
