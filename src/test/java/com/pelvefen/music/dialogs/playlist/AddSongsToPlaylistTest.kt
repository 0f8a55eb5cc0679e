package com.pelvefen.music.dialogs.playlist

import android.widget.ListView
import android.widget.TextView
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.database.Database
import com.pelvefen.music.dialogs.bottomsheet.menu.MediaItemMenuDialog
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.start.LibraryScreen
import com.pelvefen.music.start.MainScreen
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

/** "Add to playlist" in a song's menu; a song the playlist already holds opens the duplicate prompt. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AddSongsToPlaylistTest {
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
    fun addingASongAlreadyInThePlaylistAsksFirst() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "a.wav"), "Morning Light", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "b.wav"), "Harbour", "Anna Berg", "Seasons")
        val app = RuntimeEnvironment.getApplication() as App
        screen = LibraryScreen(app, folder)
        val song = app.musicRepository.songCache.value!!.single { it.title == "Harbour" }
        val dao = Database.getInstance(app).playlistDao()
        val id = io.submit<Int> { dao.createPlaylist("Road Trip", listOf(song.path)) }.get()

        screen.activity.navigator.showMediaItemMenu(song)
        screen.idle()
        val menu = MainScreen.shown(screen.activity, MediaItemMenuDialog::class.java)
        screen.click(menu.requireDialog().window!!.decorView, app.getString(R.string.menu_add_to_playlist))
        val add = screen.activity.supportFragmentManager.findFragmentByTag("ADD_SONGS_TO_PLAYLIST") as AddSongsToPlaylistDialog
        val list = screen.find<ListView>(add.requireDialog().window!!.decorView)
        screen.await { list.adapter?.takeIf { it.count == 2 } }
        assertEquals("Road Trip", list.adapter.getItem(1))
        list.performItemClick(null, 1, 1)
        screen.idle()

        val prompt = screen.activity.supportFragmentManager.findFragmentByTag(DuplicateSongsDialog::class.java.name) as DuplicateSongsDialog
        val root = prompt.requireDialog().window!!.decorView
        assertEquals(" - Harbour\n", root.findViewById<TextView>(R.id.missing_text).text.toString())
        screen.click(root, app.getString(R.string.duplicate_songs_add_all))
        assertEquals(listOf(song.path, song.path), screen.await { io.submit<List<String>> { dao.getSongPaths(id) }.get().takeIf { it.size == 2 } })
    }
}
