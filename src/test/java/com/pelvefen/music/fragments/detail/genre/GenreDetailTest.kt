package com.pelvefen.music.fragments.detail.genre

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.database.Database
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.DetailSection
import com.pelvefen.music.start.LibraryScreen
import java.io.File
import java.util.concurrent.Executors
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A genre of the scanned library opens on its songs. */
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

    @Test
    @Config(qualifiers = "land")
    fun inLandscapeTheAlbumArtistGenreAndPlaylistPagesShowTheirSongs() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "a.wav"), "Morning Light", "Anna Berg", "Seasons", fields = mapOf(FieldKey.GENRE to "Jazz"))
        // The web stand-in has a square picture of the artist, which the artist page's header shows.
        val picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        File(folder, "artists").mkdirs()
        File(folder, "artists/Anna Berg.jpg").outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val app = RuntimeEnvironment.getApplication() as App
        screen = LibraryScreen(app, folder)
        val song = app.musicRepository.songCache.value!!.single()
        val io = Executors.newSingleThreadExecutor()
        val playlist = io.submit<Int> { Database.getInstance(app).playlistDao().createPlaylist("Road Trip", listOf(song.path)) }.get()
        io.shutdown()
        val nav = screen.activity.navigator

        val pages = mapOf<Int, () -> Unit>(R.id.albumDetail to { nav.goToAlbumDetail(Album(arrayListOf(song))) }, R.id.artistDetail to { nav.goToArtistDetail("Anna Berg") },
            R.id.genreDetail to { nav.goToGenreDetail("Jazz") }, R.id.playlistDetail to { nav.goToPlaylistDetail(playlist, false) })
        for ((page, open) in pages) {
            open()
            assertEquals(page, screen.activity.navController.currentDestination!!.id)
            // The playlist page lists only its songs; the others list them under headers that fill a landscape screen,
            // so on the artist page, under its picture, the list scrolls its song up from under the bottom navigation.
            if (page == R.id.artistDetail) {
                val view = screen.await { screen.currentFragment()?.view?.takeIf { it.findViewById<ImageView>(R.id.detail_artwork)?.drawable is BitmapDrawable } }
                val list = view.findViewById<RecyclerView>(R.id.detail_songs_list)
                val row = screen.shownSections().indexOfFirst { it is DetailSection.SongSection }
                (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(row, 0)
                val bar = Rect().also { screen.activity.bottomNavigationView.getGlobalVisibleRect(it) }
                val shown = screen.await { list.findViewHolderForAdapterPosition(row)?.itemView?.takeIf { Rect().let { r -> it.getGlobalVisibleRect(r) && r.top < bar.top } } }
                assertTrue("Morning Light" in screen.shownTexts(shown))
            } else if (page == R.id.playlistDetail) screen.await { screen.shownTexts().takeIf { "Morning Light" in it } }
            else assertEquals(listOf("Morning Light"), screen.shownSections().filterIsInstance<DetailSection.SongSection>().map { it.song.title })
        }
    }
}
