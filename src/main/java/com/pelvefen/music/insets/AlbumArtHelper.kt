package com.pelvefen.music.insets

import android.content.Context
import com.pelvefen.music.R
import com.pelvefen.music.database.Database
import com.pelvefen.music.models.Song

object AlbumArtHelper {
    /** An album's subtitle: its song count and total length, e.g. "3 Songs • 12:05". */
    fun summarize(songs: List<Song>, context: Context): String =
        unnamed.MusicUtils.formatSongCount(context, songs.size) + " • " + unnamed.MusicUtils.formatDuration(songs.sumOf { it.duration })

    /** Whether the song is in the favourites playlist (the playlist flagged is_favorite). */
    fun isFavorite(context: Context, song: Song): Boolean {
        val db = Database.getInstance(context.applicationContext).openHelper.readableDatabase
        return db.query(
            "SELECT 1 FROM playlist_songs JOIN Playlist ON Playlist.id = playlist_songs.playlist_id " +
                "WHERE Playlist.is_favorite = ? AND playlist_songs.song_path = ? LIMIT 1",
            arrayOf<Any?>(1, song.path),
        ).use { it.moveToFirst() }
    }

    /** "n songs", in the app's song-count plural. */
    fun formatSongCount(context: Context, count: Int): String =
        context.resources.getQuantityString(R.plurals.t, count, count)

    object AlbumArtLoader {
        /** A song's subtitle: its artist and album, the blank ones left out. */
        @JvmStatic
        fun getSubtitle(artist: String?, album: String?): String =
            listOfNotNull(artist, album).filter { it.isNotBlank() }.joinToString(" · ")

        /** A fast-scroll label: the name's first letter, upper case. */
        @JvmStatic
        fun formatSortLabel(name: String): String = name.trim().take(1).uppercase()

        /** A position or length in ms as a time, so 125900 shows as "2:05". */
        @JvmStatic
        fun formatTime(millis: Int): String = unnamed.MusicUtils.formatDuration(millis)
    }
}
