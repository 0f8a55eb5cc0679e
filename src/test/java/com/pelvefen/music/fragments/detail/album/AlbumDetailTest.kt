package com.pelvefen.music.fragments.detail.album

import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.DetailSection
import com.pelvefen.music.start.LibraryScreen
import java.io.File
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 28: an album of the scanned library opens on its tracks, grouped by disc. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AlbumDetailTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var screen: LibraryScreen

    @After
    fun tearDown() = screen.close()

    private fun open(folder: File) {
        screen = LibraryScreen(RuntimeEnvironment.getApplication() as App, folder)
    }

    private fun albumOf(title: String) =
        Album(ArrayList(screen.app.musicRepository.songCache.value!!.filter { it.title == title }))

    private fun shownSections(): List<DetailSection> = screen.shownSections()

    @Test
    fun anAlbumShowsItsTracksGroupedByDisc() {
        val folder = tmp.newFolder("Music")
        fun disc(n: String, track: String) = mapOf(FieldKey.DISC_NO to n, FieldKey.TRACK to track)
        TaggedAudio.wav(File(folder, "a.wav"), "Harbour", "Anna Berg", "Seasons", fields = disc("2", "1"))
        TaggedAudio.wav(File(folder, "b.wav"), "Morning Light", "Anna Berg", "Seasons", fields = disc("1", "1"))
        TaggedAudio.wav(File(folder, "c.wav"), "Dusk", "Anna Berg", "Seasons", fields = disc("1", "2"))
        TaggedAudio.wav(File(folder, "d.wav"), "Last Train", "The Quiet", "Live")
        open(folder)

        screen.activity.navigator.goToAlbumDetail(albumOf("Harbour"))

        assertEquals(R.id.albumDetail, screen.activity.navController.currentDestination!!.id)
        val rows = shownSections().map {
            when (it) {
                is DetailSection.DiscSeparator -> "disc ${it.discNo}"
                is DetailSection.SongSection -> it.song.title
                else -> it.javaClass.simpleName
            }
        }
        assertEquals(listOf("PlayShuffleControls", "disc 1", "Morning Light", "Dusk", "disc 2", "Harbour"), rows)
        // The page draws them under its title, with play and shuffle.
        val shown = screen.await { screen.shownTexts().takeIf { "Harbour" in it } }
        val header = listOf("Seasons", "Play", "Shuffle")
        assertEquals(header + listOf("Morning Light", "Dusk", "Harbour"), shown.filter { it in header || it in rows })
    }

    @Test
    fun aSongWithoutAlbumTagStillOpensItsAlbum() {
        val folder = tmp.newFolder("Loose")
        TaggedAudio.wav(File(folder, "x.wav"), "Untitled Demo", "Anna Berg", null)
        open(folder)

        screen.activity.navigator.goToAlbumDetail(albumOf("Untitled Demo"))

        assertEquals(listOf("Untitled Demo"), shownSections().filterIsInstance<DetailSection.SongSection>().map { it.song.title })
    }
}
