/*
 * Mutable container for search matches grouped by kind (songs, albums, artists, album artists,
 * genres, playlists), each paired with an Int top-title score; every list defaults to empty and
 * every score to 0.
 */
package com.pelvefen.music.models

import unnamed.Playlist

data class SearchResult(
    var songs: List<Song> = emptyList(),
    var albums: List<Album> = emptyList(),
    var artists: List<Artist> = emptyList(),
    var albumArtists: List<Artist> = emptyList(),
    var genres: List<Genre> = emptyList(),
    var playlists: List<Playlist> = emptyList(),
    var songsTopTitleScore: Int = 0,
    var albumsTopTitleScore: Int = 0,
    var artistsTopTitleScore: Int = 0,
    var albumArtistsTopTitleScore: Int = 0,
    var genresTopTitleScore: Int = 0,
    var playlistsTopTitleScore: Int = 0,
)
