package com.pelvefen.music.params

/** Which song PlaylistSongDao.removeSong takes out of which playlist. */
data class RemoveSongParams(val playlistId: Int, val songId: Int)
