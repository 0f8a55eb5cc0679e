package com.pelvefen.music.ui.dialogs.importplaylist

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The Playlists tab's import pick opens an .m3u; its entries that are in the library become a new playlist; the others are listed as missing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ImportPlaylistTest {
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
    fun anM3uBecomesAPlaylistOfTheSongsItNames() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "a.wav"), "Morning Light", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "b.wav"), "Harbour", "Anna Berg", "Seasons")
        val m3u = File(folder, "trip.m3u")
        m3u.writeText("#EXTM3U\n#EXTINF:1,Anna Berg - Harbour\nb.wav\n${File(folder, "a.wav").path}\ngone.mp3\n")
        val app = RuntimeEnvironment.getApplication() as App
        screen = LibraryScreen(app, folder)

        // Playlists tab, its speed dial's import pick, then the .m3u in the list of those MediaStore knows.
        screen.activity.bottomNavigationView.selectedItemId = R.id.playlists
        val main = screen.await { (screen.currentFragment() as MainFragment).takeIf { it.childFragmentManager.findFragmentById(R.id.main_pages) is PlaylistsListFragment } }
        screen.idle()
        main.onNavigationItemSelected(main.speedDial.actionItems.single { it.type == R.id.import_playlist })
        val list = screen.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView?.takeIf { it.adapter?.count == 1 } }
        assertEquals("trip.m3u", list.adapter.getItem(0))
        list.performItemClick(null, 0, 0)
        screen.idle()
        val root = (screen.activity.supportFragmentManager.findFragmentByTag("IMPORT PLAYLIST") as ImportPlaylistDialog).requireDialog().window!!.decorView
        assertEquals(" - gone.mp3\n", screen.await { root.findViewById<TextView>(R.id.missing_text).text.toString().ifEmpty { null } })
        screen.click(root, app.getString(R.string.import_playlist_import))
        screen.idle()

        val create = screen.activity.supportFragmentManager.findFragmentByTag("CREATE_PLAYLIST") as CreatePlaylistDialogFragment
        val createRoot = create.requireDialog().window!!.decorView
        screen.find<com.google.android.material.textfield.TextInputEditText>(createRoot).setText("Trip")
        screen.click(createRoot, app.getString(R.string.playlist_create))
        screen.await { ShadowToast.getTextOfLatestToast().takeIf { it == app.getString(R.string.j4) } }

        val dao = Database.getInstance(app).playlistDao()
        val id = io.submit<Int> { dao.getPlaylists().single { it.first.name == "Trip" }.first.id }.get()
        assertEquals(listOf(File(folder, "b.wav").path, File(folder, "a.wav").path), io.submit<List<String>> { dao.getSongPaths(id) }.get())
    }
}
