package com.pelvefen.music.dialogs.playlist.create

import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.database.Database
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.start.LibraryScreen
import java.io.File
import java.util.concurrent.Executors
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
import org.robolectric.shadows.ShadowToast

/** The create-playlist dialog refuses an empty name, then makes the named playlist with its songs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CreatePlaylistTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var screen: LibraryScreen
    private val io = Executors.newSingleThreadExecutor()

    @After
    fun tearDown() {
        screen.close()
        io.shutdown()
    }

    private fun playlists(app: App): Map<String, List<String>> = io.submit<Map<String, List<String>>> {
        val dao = Database.getInstance(app).playlistDao()
        Database.getInstance(app).openHelper.readableDatabase.query("SELECT id, name FROM Playlist").use {
            buildMap { while (it.moveToNext()) put(it.getString(1), dao.getSongPaths(it.getInt(0))) }
        }
    }.get()

    @Test
    fun aNamedPlaylistIsMadeWithTheSongsAndAnEmptyNameIsRefused() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "a.wav"), "Morning Light", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "b.wav"), "Harbour", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "c.wav"), "Last Train", "The Quiet", "Live")
        val app = RuntimeEnvironment.getApplication() as App
        screen = LibraryScreen(app, folder)
        val songs = ArrayList(app.musicRepository.songCache.value!!.sortedBy { it.path }.take(2))

        CreatePlaylistDialogFragment.Companion(null).show(screen.activity, songs, null)
        screen.idle()
        val dialog = screen.activity.supportFragmentManager.findFragmentByTag("CREATE_PLAYLIST") as CreatePlaylistDialogFragment
        val root = dialog.requireDialog().window!!.decorView
        screen.click(root, app.getString(R.string.playlist_create))
        assertEquals(app.getString(R.string.j7), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded)

        screen.find<com.google.android.material.textfield.TextInputEditText>(root).setText("Road Trip")
        screen.click(root, app.getString(R.string.playlist_create))
        screen.await { ShadowToast.getTextOfLatestToast().takeIf { it == app.getString(R.string.j4) } }

        assertEquals(mapOf("Road Trip" to songs.map { it.path }), playlists(app))
    }
}
