package com.pelvefen.music.ui.dialogs.playlists

import android.widget.TextView
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.database.Database
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.models.Playlist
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
import org.robolectric.shadows.ShadowToast

/** The delete dialog names the playlist and, confirmed, removes it with its songs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DeletePlaylistTest {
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
    fun confirmingDeletesThePlaylistAndItsSongs() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "a.wav"), "Morning Light", "Anna Berg", "Seasons")
        val app = RuntimeEnvironment.getApplication() as App
        screen = LibraryScreen(app, folder)
        val dao = Database.getInstance(app).playlistDao()
        val path = app.musicRepository.songCache.value!!.single().path
        val gone = io.submit<Int> { dao.createPlaylist("Road Trip", listOf(path)) }.get()
        io.submit<Int> { dao.createPlaylist("Kept", listOf(path)) }.get()

        DeletePlaylistDialogFragment.instance.show(screen.activity, arrayListOf(Playlist(gone, "Road Trip")))
        screen.idle()
        val dialog = screen.activity.supportFragmentManager.findFragmentByTag("DELETE_PLAYLISTS") as DeletePlaylistDialogFragment
        val root = dialog.requireDialog().window!!.decorView
        assertEquals("Road Trip", root.findViewById<TextView>(R.id.message).text.toString())
        screen.click(root, app.getString(R.string.menu_delete))
        screen.await { ShadowToast.getTextOfLatestToast().takeIf { it == "Deleted playlists successfully" } }

        assertEquals(listOf("Kept"), io.submit<List<String>> { dao.getPlaylists().map { it.first.name } }.get())
        assertEquals(emptyList<String>(), io.submit<List<String>> { dao.getSongPaths(gone) }.get())
    }
}
