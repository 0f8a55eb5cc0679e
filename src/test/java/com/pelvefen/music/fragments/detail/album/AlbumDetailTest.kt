package com.pelvefen.music.fragments.detail.album

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.activities.albumdetail.AlbumDetailAdapter
import com.pelvefen.music.adapter.BaseListAdapter
import com.pelvefen.music.bottomsheet.BottomSheetBehavior
import com.pelvefen.music.click.AlbumsClickListener
import com.pelvefen.music.click.MoreClickListener
import com.pelvefen.music.listener.ArtistListener
import com.pelvefen.music.listener.SongMenuListener
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Description
import com.pelvefen.music.models.DetailSection
import com.pelvefen.music.models.DetailSections
import com.pelvefen.music.models.Song
import com.pelvefen.music.service.MusicService
import com.pelvefen.music.start.LibraryScreen
import com.pelvefen.music.start.ShownRows
import java.io.File
import org.jaudiotagger.tag.FieldKey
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

/** An album of the scanned library opens on its tracks, grouped by disc. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AlbumDetailTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var screen: LibraryScreen
    private var service: ServiceController<MusicService>? = null

    @After
    fun tearDown() {
        service?.destroy()
        if (::screen.isInitialized) screen.close()
    }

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

    @Test
    fun withASongPlayingTheLastTrackOfALongAlbumScrollsAboveTheMiniPlayer() {
        val folder = tmp.newFolder("Music")
        for (n in 1..20) TaggedAudio.wav(File(folder, "%02d.wav".format(n)), "Track %02d".format(n), "Anna Berg", "Long Album", fields = mapOf(FieldKey.TRACK to "$n"))
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        service = Robolectric.buildService(MusicService::class.java, Intent()).create().startCommand(0, 0)
        open(folder)
        screen.activity.navigator.goToAlbumDetail(albumOf("Track 01"))
        screen.shownSections()
        val page = screen.currentFragment()!!.requireView()
        screen.click(page, "Track 01")
        repeat(3) {
            shadowOf(service!!.get().musicPlayerHandlerThread.looper).idle()
            shadowOf(Looper.getMainLooper()).idle()
        }
        screen.await { screen.activity.sheetController().state.takeIf { it == BottomSheetBehavior.STATE_COLLAPSED } }

        // Scrolled to its end, the page shows its last row wholly above the mini player.
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        screen.idle()
        list.scrollBy(0, 10_000)
        screen.idle()
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        val last = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView
        assertTrue("Track 20" in screen.shownTexts(last))
        assertTrue(top(last) + last.height <= top(screen.activity.findViewById(R.id.sheet)))
    }

    /** The older album screen's adapter shows the album's text in a row after its rows, and a new text replaces it. */
    @Test
    fun theTextRowFollowsTheRowsAndTakesANewText() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = AlbumDetailAdapter(
            object : AlbumsClickListener { override fun onAlbumClick(album: Album, holder: RecyclerView.ViewHolder) {} },
            object : ArtistListener { override fun onArtistClick(artist: String, holder: RecyclerView.ViewHolder) {} },
            object : SongMenuListener { override fun onSongMenuClick(song: Song) {} },
            Glide.with(activity),
            object : BaseListAdapter.HeaderListener<Song> { override fun onSongClick(items: ArrayList<Song>, position: Int, holder: RecyclerView.ViewHolder) {} },
            object : MoreClickListener { override fun onMoreClick() {} })
        val rows = ShownRows(activity, adapter)
        val shown = { text: String -> adapter.setQuery(text); rows.lastRowText(R.id.description) }
        adapter.setItems(listOf(Description("Artist", ""), DetailSections.FOOTER))
        assertEquals("First", shown("First"))
        assertEquals(3, rows.list.childCount)
        assertEquals("Second", shown("Second"))
    }
}
