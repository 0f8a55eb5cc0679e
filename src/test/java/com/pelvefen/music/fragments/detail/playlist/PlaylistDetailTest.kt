package com.pelvefen.music.fragments.detail.playlist

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.database.Database
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.models.Song
import com.pelvefen.music.start.LibraryScreen
import java.io.File
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.ArtistsListPresenter

/** A playlist opens on its songs, a drag stores the new order, and selected songs can be removed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlaylistDetailTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var screen: LibraryScreen
    private val io = Executors.newSingleThreadExecutor()

    @After
    fun tearDown() {
        screen.close()
        io.shutdown()
    }

    @Test
    fun aPlaylistShowsItsSongsAndADragPersistsTheOrder() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "a.wav"), "Morning Light", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "b.wav"), "Harbour", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "c.wav"), "Last Train", "The Quiet", "Live")
        val app = RuntimeEnvironment.getApplication() as App
        screen = LibraryScreen(app, folder)
        val songs = app.musicRepository.songCache.value!!.sortedBy { it.path }
        val dao = Database.getInstance(app).playlistDao()
        val id = io.submit<Int> { dao.createPlaylist("Road Trip", listOf(songs[2].path, songs[0].path)) }.get()

        screen.activity.navigator.goToPlaylistDetail(id, false)

        assertEquals(R.id.playlistDetail, screen.activity.navController.currentDestination!!.id)
        val list = screen.await { screen.currentFragment()?.view?.let { view -> screen.lists(view).singleOrNull { it.adapter is ArtistsListPresenter } } }
        val adapter = list.adapter as ArtistsListPresenter
        fun shown(): List<String> = adapter.items.map { it.title }
        assertEquals(listOf("Last Train", "Morning Light"), screen.await { shown().takeIf { it.size == 2 } })
        assertEquals(listOf("Last Train", "Morning Light"), screen.await { screen.shownTexts().filter { it in shown() }.takeIf { it.size == 2 } })

        // The row at the top is dragged below the other.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get((0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()) as ItemTouchHelper.Callback
        val first = list.findViewHolderForAdapterPosition(0)!!
        callback.onMove(list, first, list.findViewHolderForAdapterPosition(1)!!)
        callback.clearView(list, first)

        assertEquals(listOf("Morning Light", "Last Train"), shown())
        assertEquals(listOf(songs[0].path, songs[2].path), screen.await { io.submit<List<String>> { dao.getSongPaths(id) }.get().takeIf { it.first() == songs[0].path } })
    }

    @Test
    fun aSelectedSongIsRemovedFromThePlaylist() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "a.wav"), "Morning Light", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "b.wav"), "Harbour", "Anna Berg", "Seasons")
        val app = RuntimeEnvironment.getApplication() as App
        screen = LibraryScreen(app, folder)
        val songs = app.musicRepository.songCache.value!!.sortedBy { it.path }
        val dao = Database.getInstance(app).playlistDao()
        val id = io.submit<Int> { dao.createPlaylist("Road Trip", songs.map { it.path }) }.get()

        val list = removeFirstRow(id, rows = 2)

        assertEquals(listOf("Harbour"), (list.adapter as ArtistsListPresenter).items.map { it.title })
        assertEquals(listOf(songs[1].path), screen.await { io.submit<List<String>> { dao.getSongPaths(id) }.get().takeIf { it.size == 1 } })
    }

    @Test
    fun removingASongThePlaylistHoldsTwiceTakesOneCopy() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "a.wav"), "Copper Spoon", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "b.wav"), "Granite Morning", "Anna Berg", "Seasons")
        val app = RuntimeEnvironment.getApplication() as App
        screen = LibraryScreen(app, folder)
        val songs = app.musicRepository.songCache.value!!.sortedBy { it.path }
        val dao = Database.getInstance(app).playlistDao()
        // As the duplicate prompt's "add all" stores it (AddSongsToPlaylistTest).
        val id = io.submit<Int> { dao.createPlaylist("Road Trip", listOf(songs[0].path, songs[1].path, songs[0].path)) }.get()

        val list = removeFirstRow(id, rows = 3)
        screen.idle()

        assertEquals(R.id.playlistDetail, screen.activity.navController.currentDestination!!.id)
        // The page reloads the stored playlist after the removal.
        assertEquals(listOf("Copper Spoon", "Granite Morning"), screen.await { (list.adapter as ArtistsListPresenter).items.map { it.title }.takeIf { it.size == 2 } })
        assertEquals(listOf(songs[0].path, songs[1].path), screen.await { io.submit<List<String>> { dao.getSongPaths(id) }.get().takeIf { it.size == 2 } })
    }

    /**
     * Opens the playlist's page once its rows are there; a long press selects the first row, and the
     * selection bar's remove item takes it out.
     */
    private fun removeFirstRow(id: Int, rows: Int): RecyclerView {
        screen.activity.navigator.goToPlaylistDetail(id, false)
        val list = screen.await { screen.currentFragment()?.view?.let { view -> screen.lists(view).singleOrNull { it.adapter is ArtistsListPresenter } } }
        screen.await { (list.adapter as ArtistsListPresenter).items.takeIf { it.size == rows } }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        screen.idle()
        screen.currentFragment()!!.requireView().findViewById<Toolbar>(R.id.selection_toolbar).menu.performIdentifierAction(R.id.remove_from_playlist, 0)
        return list
    }
}
