package com.pelvefen.music.lyrics.widgets

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.asLiveData
import com.pelvefen.music.App
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.service.MusicService
import com.pelvefen.music.start.LibraryHost
import com.pelvefen.music.start.MediaStoreHost
import com.pelvefen.music.start.SongFileHost
import java.io.File
import java.time.Duration
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import unnamed.Lyrics

/**
 * Job 38, the player's lyrics: a playing song whose file's tag carries synced lyrics. The
 * now-playing page's lyrics stub (NowPlayingPage/NowPlayingBinder/NowPlayingUpdater, the player
 * sheet's, not built yet) observes the player view model's lyrics and progress and hands them to
 * its AnimatedLyricsView; the test does those two hand-overs as they do.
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
        val songs = app.musicRepository.songCache.value!!
        val known = songs.map { DataSource.toDataSource(app, it.songUri) }.toSet()
        ShadowMediaPlayer.setMediaInfoProvider { if (it in known) ShadowMediaPlayer.MediaInfo(600_000, 0) else null }
        service = Robolectric.buildService(MusicService::class.java).create().startCommand(0, 0)
        idle()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val model = activity.musicServiceViewModel
        val view = AnimatedLyricsView(activity, null)
        activity.addContentView(view, ViewGroup.LayoutParams(1080, 1600))
        model.lyrics.asLiveData().observe(activity) { view.lyrics = it as Lyrics? }
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1600)

        service.get().openQueue(songs, 0, true, "test")
        val lyrics = SongFileHost.await { idle(); view.lyrics }
        assertEquals(listOf("First line", "Second line", "Third line"), lyrics.lines)
        assertEquals(listOf(15_000, 30_000, 45_000), lyrics.timestamps)

        // Playback runs on; the service publishes its position, and each one reaches the view.
        val tick = { ms: Long ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
            idle()
            view.seekToPosition(model.positionFlow.value.toInt(), false)
        }
        val second = SongFileHost.await { tick(1000); model.positionFlow.value.takeIf { view.focusIndex == 1 } }
        assertTrue("at $second", second in 30_000 until 45_000)
        val third = SongFileHost.await { tick(1000); model.positionFlow.value.takeIf { view.focusIndex == 2 } }
        assertTrue("at $third", third >= 45_000)
        assertEquals("Third line", lyrics.lines[view.focusIndex])
    }
}
