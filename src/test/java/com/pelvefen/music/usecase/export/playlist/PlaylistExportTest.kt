package com.pelvefen.music.usecase.export.playlist

import androidx.appcompat.widget.Toolbar
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.database.Database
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

/** "Save as file" on a playlist's page writes it as an M3U file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlaylistExportTest {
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
    fun savingAPlaylistWritesAnExtendedM3uFile() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "a.wav"), "Morning Light", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "b.wav"), "Last Train", "The Quiet", "Live")
        val app = RuntimeEnvironment.getApplication() as App
        screen = LibraryScreen(app, folder)
        val songs = app.musicRepository.songCache.value!!.sortedBy { it.path }
        val id = io.submit<Int> { Database.getInstance(app).playlistDao().createPlaylist("Road Trip", songs.map { it.path }) }.get()
        screen.activity.navigator.goToPlaylistDetail(id, false)

        val toolbar = screen.await {
            screen.currentFragment()?.view?.let { screen.findOf(it, Toolbar::class.java) }?.takeIf { it.menu.findItem(R.id.save_as_file) != null }
        }
        // The page acts once its playlist has loaded.
        screen.await { ShadowToast.getTextOfLatestToast()?.takeIf { it.endsWith(".m3u") } ?: run { toolbar.menu.performIdentifierAction(R.id.save_as_file, 0); null } }

        val file = File(ShadowToast.getTextOfLatestToast())
        assertEquals("Road Trip.m3u", file.name)
        // The toast may come before the last of the file is written.
        val lines = screen.await { file.readLines().takeIf { it.size == 1 + 2 * songs.size } }
        assertEquals("#EXTM3U", lines.first())
        assertEquals(songs.map { it.path }, lines.filterIndexed { i, _ -> i > 0 && i % 2 == 0 })
        assertEquals("#EXTINF:${songs[0].duration},Anna Berg - Morning Light", lines[1])
    }
}
