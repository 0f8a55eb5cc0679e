package com.pelvefen.music.ui.playlist.external

import android.widget.ListView
import com.google.android.material.textfield.TextInputEditText
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.database.Database
import com.pelvefen.music.dialogs.playlist.create.CreatePlaylistDialogFragment
import com.pelvefen.music.fragments.list.PlaylistsListFragment
import com.pelvefen.music.fragments.main.main.MainFragment
import com.pelvefen.music.loaders.TaggedAudio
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

/** The Playlists tab's "playlist from another app" copies a device (MediaStore) playlist into a new playlist. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ExternalPlaylistTest {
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
    fun aDevicePlaylistBecomesAPlaylistOfItsSongs() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "a.wav"), "Morning Light", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "b.wav"), "Harbour", "Anna Berg", "Seasons")
        File(folder, "Mix.m3u").writeText("#EXTM3U\nb.wav\n${File(folder, "a.wav").path}\n")
        val app = RuntimeEnvironment.getApplication() as App
        screen = LibraryScreen(app, folder)

        screen.activity.bottomNavigationView.selectedItemId = R.id.playlists
        val main = screen.await { (screen.currentFragment() as MainFragment).takeIf { it.childFragmentManager.findFragmentById(R.id.main_pages) is PlaylistsListFragment } }
        val external = screen.await { runCatching { main.speedDial.actionItems.singleOrNull { it.type == R.id.external_playlist } }.getOrNull() }
        main.onNavigationItemSelected(external)
        screen.idle()

        val dialog = screen.activity.supportFragmentManager.findFragmentByTag("EXTERNAL PLAYLIST") as ExternalPlaylistDialog
        val list = screen.find<ListView>(dialog.requireDialog().window!!.decorView)
        assertEquals("Mix", list.adapter.getItem(0))
        list.performItemClick(null, 0, 0)
        val create = screen.await { screen.activity.supportFragmentManager.findFragmentByTag("CREATE_PLAYLIST") as CreatePlaylistDialogFragment? }
        screen.idle()
        val createRoot = create.requireDialog().window!!.decorView
        assertEquals("Mix", screen.find<TextInputEditText>(createRoot).text.toString())
        screen.click(createRoot, app.getString(R.string.playlist_create))
        screen.await { ShadowToast.getTextOfLatestToast().takeIf { it == app.getString(R.string.j4) } }

        val dao = Database.getInstance(app).playlistDao()
        val id = io.submit<Int> { dao.getPlaylists().single { it.first.name == "Mix" }.first.id }.get()
        assertEquals(listOf(File(folder, "b.wav").path, File(folder, "a.wav").path), io.submit<List<String>> { dao.getSongPaths(id) }.get())
    }
}
