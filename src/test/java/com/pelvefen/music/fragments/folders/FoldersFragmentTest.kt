package com.pelvefen.music.fragments.folders

import android.content.Intent
import android.os.Looper
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.service.MusicService
import com.pelvefen.music.start.LibraryScreen
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The folders screen over the songs' folders; its tab is premium and stays off the bar. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FoldersFragmentTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private var screen: LibraryScreen? = null
    private var service: ServiceController<MusicService>? = null

    @After
    fun tearDown() {
        service?.destroy()
        screen?.close()
    }

    @Test
    fun theSongsFoldersAreListedAndASongTappedInOneIsQueued() {
        // The browser opens on the storage root, where the host puts the music folder.
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "Seasons/one.wav"), "Morning Light", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "Seasons/two.wav"), "Harbour", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "Live/three.wav"), "Last Train", "The Quiet", "Live")
        val app = RuntimeEnvironment.getApplication() as App
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        service = Robolectric.buildService(MusicService::class.java, Intent()).create().startCommand(0, 0)
        val screen = LibraryScreen(app, folder).also { screen = it }
        val activity = screen.activity
        // Unpaid (billing answers so here), the bar leaves the premium tab out.
        val menu = activity.bottomNavigationView.menu
        assertFalse((0 until menu.size()).any { menu.getItem(it).itemId == R.id.folders })

        activity.navigator.openFolder(null)
        val folders = screen.await { (screen.currentFragment() as? FoldersFragment)?.takeIf { it.adapter.items.isNotEmpty() } }
        assertEquals(listOf("Live", "Seasons"), folders.adapter.items.map { it.name })

        screen.click(folders.requireView(), "Seasons")
        // The songs of a folder go by title.
        assertEquals(listOf("two.wav", "one.wav"), folders.adapter.items.map { it.name })
        screen.click(folders.requireView(), "Harbour")
        repeat(3) {
            shadowOf(service!!.get().musicPlayerHandlerThread.looper).idle()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Harbour", service!!.get().currentSong.title)
    }
}
