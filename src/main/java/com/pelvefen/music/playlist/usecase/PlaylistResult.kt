package com.pelvefen.music.playlist.usecase

import com.pelvefen.music.models.Playlist
import com.pelvefen.music.models.Song

/** What picking a device playlist gives. */
sealed class PlaylistResult {
    /** The playlist picked, and its songs (playlists, as ExternalPlaylistDialog reads them). */
    class Selection(val playlist: Playlist, val playlists: List<Song>) : PlaylistResult()
}
