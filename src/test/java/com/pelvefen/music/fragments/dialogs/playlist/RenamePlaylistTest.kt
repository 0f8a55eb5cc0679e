package com.pelvefen.music.fragments.dialogs.playlist

import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.database.Database
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.model.Playlist2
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

/** The rename dialog gives the playlist's row the typed name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RenamePlaylistTest {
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
    fun savingTheDialogRenamesThePlaylist() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "a.wav"), "Morning Light", "Anna Berg", "Seasons")
        val app = RuntimeEnvironment.getApplication() as App
        screen = LibraryScreen(app, folder)
        val dao = Database.getInstance(app).playlistDao()
        val path = app.musicRepository.songCache.value!!.single().path
        val id = io.submit<Int> { dao.createPlaylist("Road Trip", listOf(path)) }.get()

        RenamePlaylistDialog.Companion(null).show(screen.activity, Playlist2(id, "Road Trip"))
        screen.idle()
        val dialog = screen.activity.supportFragmentManager.findFragmentByTag("RENAME_PLAYLIST") as RenamePlaylistDialog
        val root = dialog.requireDialog().window!!.decorView
        screen.find<com.google.android.material.textfield.TextInputEditText>(root).setText("Night Drive")
        screen.click(root, app.getString(R.string.playlist_rename_save))
        screen.await { ShadowToast.getTextOfLatestToast().takeIf { it == "Playlist renamed successfully" } }

        assertEquals(listOf("Night Drive"), io.submit<List<String>> { dao.getPlaylists().map { it.first.name } }.get())
        assertEquals(listOf(path), io.submit<List<String>> { dao.getSongPaths(id) }.get())
    }
}
