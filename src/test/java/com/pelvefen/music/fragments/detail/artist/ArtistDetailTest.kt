package com.pelvefen.music.fragments.detail.artist

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.activities.artist.ArtistDetailAdapter
import com.pelvefen.music.adapter.SectionAdapter
import com.pelvefen.music.click.AlbumsClickListener
import com.pelvefen.music.click.MoreClickListener
import com.pelvefen.music.dialogs.artist.SelectArtistDialog
import com.pelvefen.music.fragments.base.SongOverflowListener
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.DetailSection
import com.pelvefen.music.models.DetailSections
import com.pelvefen.music.models.Song
import com.pelvefen.music.start.LibraryScreen
import com.pelvefen.music.start.ShownRows
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.AppSettings

/**
 * An artist of the scanned library opens on its songs and its albums; of the artists that one
 * artist field names, the one picked in the artist chooser opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArtistDetailTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var screen: LibraryScreen

    @After
    fun tearDown() {
        if (::screen.isInitialized) screen.close()
    }

    @Test
    fun anArtistShowsItsSongsAndAlbums() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "a.wav"), "Morning Light", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "b.wav"), "Harbour", "Anna Berg", "Coast")
        TaggedAudio.wav(File(folder, "c.wav"), "Last Train", "The Quiet", "Live")
        screen = LibraryScreen(RuntimeEnvironment.getApplication() as App, folder)

        screen.activity.navigator.goToArtistDetail("Anna Berg")

        assertEquals(R.id.artistDetail, screen.activity.navController.currentDestination!!.id)
        // The toolbar shows the artist's name whole (text is measured as drawn in native graphics).
        val title = screen.await { screen.currentFragment()!!.requireView().findViewById<TextView>(R.id.detail_title)?.takeIf { it.text.isNotEmpty() && it.width > 0 } }
        assertEquals("Anna Berg", title.text.toString())
        assertTrue(title.paint.measureText("Anna Berg") <= title.width)
        val sections = screen.shownSections()
        assertEquals(setOf("Morning Light", "Harbour"), sections.filterIsInstance<DetailSection.SongSection>().map { it.song.title }.toSet())
        val albums = sections.filterIsInstance<DetailSection.MoreAlbums>().flatMap { it.albums }.map { it.title }
        assertEquals(setOf("Seasons", "Coast"), albums.toSet())
    }

    /** The older artist screen's adapter (in a list without animations, as ArtistDetailActivity sets it) shows the biography in a row below its rows, and a new one replaces it. */
    @Test
    fun theBiographyRowFollowsTheRowsAndTakesANewText() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = ArtistDetailAdapter(Glide.with(activity),
            object : SectionAdapter.HeaderListener<Song> { override fun onSongClick(items: ArrayList<Song>, position: Int, holder: RecyclerView.ViewHolder) {} },
            object : SongOverflowListener<Song> { override fun onOverflowClick(item: Song) {} },
            object : AlbumsClickListener { override fun onAlbumClick(album: Album, holder: RecyclerView.ViewHolder) {} },
            object : MoreClickListener { override fun onMoreClick() {} })
        val rows = ShownRows(activity, adapter)
        val shown = { text: String -> adapter.setQuery(text); rows.lastRowText(R.id.title) }
        adapter.setItems(listOf(DetailSections.SONGS_HEADER, DetailSections.FOOTER))
        assertEquals("First", shown("First"))
        assertEquals(3, rows.list.childCount)
        assertEquals("Second", shown("Second"))
    }

    @Test
    fun theArtistPickedInTheChooserOpens() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "a.wav"), "Morning Light", "Anna Berg & The Quiet", "Seasons")
        val app = RuntimeEnvironment.getApplication() as App
        AppSettings.getInstance(app).multipleArtistSupport.set(true)
        screen = LibraryScreen(app, folder)

        screen.activity.navigator.goToArtistByName("Anna Berg & The Quiet")
        screen.idle()
        val chooser = screen.currentFragment()!!.childFragmentManager.fragments.filterIsInstance<SelectArtistDialog>().firstOrNull()
            ?: screen.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.filterIsInstance<SelectArtistDialog>().single()
        screen.click(chooser.requireDialog().window!!.decorView, "The Quiet")

        assertEquals(R.id.artistDetail, screen.activity.navController.currentDestination!!.id)
        val title = screen.await { screen.currentFragment()!!.view?.findViewById<TextView>(R.id.detail_title)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("The Quiet", title.text.toString())
    }
}
