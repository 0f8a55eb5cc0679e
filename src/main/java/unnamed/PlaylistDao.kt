package unnamed

import com.pelvefen.music.models.Playlist

/**
 * Room DAO of Database, from Database.playlistDao(): the Playlist table and the songs of each
 * playlist (playlist_songs, by path, in position order).
 */
interface PlaylistDao {
    /** The playlist with id, or null when there is none. */
    fun getPlaylist(id: Int): Playlist?

    /** The paths of the playlist's songs, in order. */
    fun getSongPaths(playlistId: Int): List<String>

    /** Makes a playlist named name with the songs at paths, in that order; gives its id. */
    fun createPlaylist(name: String, paths: List<String>): Int

    /** Replaces the playlist's songs with paths, in that order. */
    fun replaceSongs(playlistId: Int, paths: List<String>)

    /** Every playlist by name, each with whether it is the favorites playlist. */
    fun getPlaylists(): List<Pair<Playlist, Boolean>>

    /** Gives the playlist with id the name name. */
    fun renamePlaylist(id: Int, name: String)

    /** Removes the playlist with id and its songs. */
    fun deletePlaylist(id: Int)
}
