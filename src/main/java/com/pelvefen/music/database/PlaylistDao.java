package com.pelvefen.music.database;

import com.pelvefen.music.entities.Playlist;

import java.util.List;

/**
 * The older PlaylistDatabase's Playlist table.
 */
public interface PlaylistDao {
  void update(Playlist playlist);

  void delete(Playlist playlist);

  void insertAll(List<? extends Playlist> playlists);

  Playlist getPlaylistById(int id);

  void updatePlaylist(Playlist playlist);

  /** The folders whose songs the older SongRepository leaves out (the Filter table). */
  List<BlacklistEntry> getAllFilters();
}
