package com.pelvefen.music.database;

import com.pelvefen.music.entities.Playlist;
import com.pelvefen.music.params.RemoveSongParams;

/**
 * The songs of the older PlaylistDatabase's playlists.
 */
public interface PlaylistSongDao {
  void removeSong(RemoveSongParams params);

  void updatePlaylist(Playlist playlist);
}
