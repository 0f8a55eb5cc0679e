package com.pelvefen.music.async.playlist.usecase

import com.pelvefen.music.App
import com.pelvefen.music.database.Database
import com.pelvefen.music.models.Song
import unnamed.BackgroundExecutor
import unnamed.PlaylistDao

/** Saves songs as a new playlist of the database. */
class PlaylistSongsStore {
    private lateinit var dao: PlaylistDao

    /** Opens the database's playlists; save needs it. */
    fun init() {
        dao = Database.getInstance(App.instance).playlistDao()
    }

    fun save(request: SavePlaylistRequest) {
        BackgroundExecutor.execute { dao.createPlaylist(request.name, request.songs.map { it.path }) }
    }

    class SavePlaylistRequest(val songs: List<Song>, val name: String)
}
