package com.pelvefen.music.fragments.detail.genre

import android.widget.TextView
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.loaders.TaggedAudio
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

/** Job 30: a genre of the scanned library opens on its songs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class GenreDetailTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var screen: LibraryScreen

    @After
    fun tearDown() = screen.close()

    @Test
    fun aGenreShowsItsSongs() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "a.wav"), "Morning Light", "Anna Berg", "Seasons", fields = mapOf(FieldKey.GENRE to "Jazz"))
        TaggedAudio.wav(File(folder, "b.wav"), "Last Train", "The Quiet", "Live", fields = mapOf(FieldKey.GENRE to "Jazz"))
        TaggedAudio.wav(File(folder, "c.wav"), "Harbour", "Anna Berg", "Seasons", fields = mapOf(FieldKey.GENRE to "Rock"))
        screen = LibraryScreen(RuntimeEnvironment.getApplication() as App, folder)

        screen.activity.navigator.goToGenreDetail("Jazz")

        assertEquals(R.id.genreDetail, screen.activity.navController.currentDestination!!.id)
        assertEquals("Jazz", screen.await { screen.currentFragment()!!.requireView().findViewById<TextView>(R.id.detail_title).text.toString().ifEmpty { null } })
        val songs = screen.shownSections().filterIsInstance<DetailSection.SongSection>().map { it.song.title }
        assertEquals(setOf("Morning Light", "Last Train"), songs.toSet())
    }
}
