/*
 * Callbacks for playing, shuffling or deleting a playlist.
 */
package com.pelvefen.music.playlist;

public interface PlaylistActionListener {

    void onPlaylistPlay();
    void onPlaylistShuffle();
    void onPlaylistDelete();
}
