package com.pelvefen.music.lyrics.widgets

import android.os.Looper
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.service.MusicService
import com.pelvefen.music.start.LibraryHost
import com.pelvefen.music.start.MediaStoreHost
import com.pelvefen.music.start.SongFileHost
import java.io.File
import java.time.Duration
import android.view.View
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import unnamed.DefaultNowPlayingFragment

/**
 * The player's lyrics: a playing song whose file's tag carries synced lyrics. The sheet's
 * now-playing page (the default one) shows them in its lyrics stub's view, whose focus line
 * follows the player's position.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlayerLyricsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication() as App
    private lateinit var service: ServiceController<MusicService>

    @After
    fun tearDown() {
        service.destroy()
        SongFileHost.close()
    }

    private fun idle() {
        repeat(4) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(service.get().musicPlayerHandlerThread.looper).idle()
        }
    }

    @Test
    fun theFilesSyncedLyricsShowAndTheLineFollowsThePosition() {
        val folder = tmp.newFolder("Music")
        val file = TaggedAudio.wav(File(folder, "one.wav"), "Morning Light", "Anna Berg", "Seasons")
        AudioFileIO.read(file).apply { tag.setField(FieldKey.LYRICS, "[00:15.00]First line\n[00:30.00]Second line\n[00:45.00]Third line"); commit() }
        LibraryHost.attach(app)
        MediaStoreHost.register(app, folder)
        app.musicRepository.refresh(true)
        LibraryHost.awaitScan(app)
        // The lyrics view animates every frame while the song plays; Robolectric's frames, which
        // otherwise move the clock on as they are posted, wait here for the test's clock
        // (from the scan's end: a frame an earlier test's window asks for would otherwise hold back
        // the main-thread messages that end the scan's work).
        ShadowChoreographer.setPaused(true)
        val songs = app.musicRepository.songCache.value!!
        val known = songs.map { DataSource.toDataSource(app, it.songUri) }.toSet()
        ShadowMediaPlayer.setMediaInfoProvider { if (it in known) ShadowMediaPlayer.MediaInfo(600_000, 0) else null }
        service = Robolectric.buildService(MusicService::class.java).create().startCommand(0, 0)
        idle()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        service.get().openQueue(songs, 0, true, "test")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        idle()

        // The collapsed sheet hides its page; the mini player's cover opens it.
        val sheet = activity.playerSheetFragment!!
        assertFalse(sheet.mainPlayer.requireView().isShown)
        sheet.miniPlayer.binding.coverView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        idle()
        val page = sheet.mainPlayer as DefaultNowPlayingFragment
        val view = page.requireView().findViewById<AnimatedLyricsView>(R.id.lyrics_view)
        val lyrics = SongFileHost.await { idle(); view.lyrics }
        assertEquals(listOf("First line", "Second line", "Third line"), lyrics.lines)
        assertEquals(listOf(15_000, 30_000, 45_000), lyrics.timestamps)
        assertTrue(view.isShown)
        assertFalse(page.requireView().findViewById<View>(R.id.action_to_setTitleAndArtist).isShown)

        // Playback runs on; the page hands each published position to the view.
        val model = activity.musicServiceViewModel
        val tick = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); idle() }
        val second = SongFileHost.await { tick(); model.positionFlow.value.takeIf { view.focusIndex == 1 } }
        assertTrue("at $second", second in 30_000 until 45_000)
        val third = SongFileHost.await { tick(); model.positionFlow.value.takeIf { view.focusIndex == 2 } }
        assertTrue("at $third", third >= 45_000)
    }
}
