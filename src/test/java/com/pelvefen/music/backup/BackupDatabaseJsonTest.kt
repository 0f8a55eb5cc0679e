package com.pelvefen.music.backup

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

/** The backup's database section goes through the generated Moshi adapters and back unchanged. */
class BackupDatabaseJsonTest {

    private val adapter = Moshi.Builder().build().adapter(BackupDatabase::class.java)

    @Test
    fun playlistsAndEventsSurviveTheRoundTrip() {
        val backup = BackupDatabase(
            playlists = listOf(PlaylistWire(3, "Road", true, "2026-01-02T10:00:00")),
            playlistSongs = listOf(
                PlaylistSongWire(3, "/music/a.mp3", 0),
                PlaylistSongWire(3, "/music/b.mp3", 1)
            ),
            pinned = listOf(PinnedItemWire("album", "Blue", 42L)),
            playEvents = listOf(
                PlayEventWire(
                    "/music/a.mp3", 7L, 1000L, 2000L, 180_000L, 90_000L, 0.5f, true, 90,
                    "queue", 11L, null, 21, 3, false
                )
            )
        )

        val json = adapter.toJson(backup)

        assertEquals(backup, adapter.fromJson(json))
    }

    @Test
    fun missingSectionsReadAsEmpty() {
        val read = adapter.fromJson("""{"playlists":[{"id":1,"name":"A","isFavorite":false,"updatedTime":"t"}]}""")!!

        assertEquals(1, read.playlists.size)
        assertEquals(emptyList<PlaylistSongWire>(), read.playlistSongs)
    }
}
