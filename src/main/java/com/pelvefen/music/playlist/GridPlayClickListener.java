/*
 * Click handler for a grid playlist card's play button; it looks up the card's playlist through
 * the adapter and passes that playlist's songs to QueueManager.play.
 */
package com.pelvefen.music.playlist;

import android.view.View;

import com.pelvefen.music.library.PlaylistSongLoader;

import unnamed.QueueManager;

 final class GridPlayClickListener implements View.OnClickListener {
    final PlaylistGridItemViewHolder holder;
    final PlaylistSortHeaderAdapter adapter;

    GridPlayClickListener(PlaylistGridItemViewHolder holder, PlaylistSortHeaderAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    /**
     * The adapter position is offset by the header count to index getItems(), so with two headers
     * position 2 maps to item 0.
     */
    @Override
    public final void onClick(View v) {
        // Plays the songs of the clicked grid item's playlist
        QueueManager.play(PlaylistSongLoader.INSTANCE.getPlaylistSongs(v.getContext(),
                adapter.getItems().get(holder.getAdapterPosition()-adapter.getHeaderItemCount())));
    }
}
