package com.pelvefen.music.activities.shortcut

import android.content.Intent
import com.pelvefen.music.App
import com.pelvefen.music.database.Database
import com.pelvefen.music.insets.AlbumArtHelper
import com.pelvefen.music.models.ShuffleMode
import com.pelvefen.music.service.MusicService
import com.pelvefen.music.service.ServiceRun
import com.pelvefen.music.start.SongFileHost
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
import org.robolectric.annotation.Config

/**
 * The shuffle shortcut starts the service, which plays the whole library shuffled; the
 * favourites and most played shortcuts play what the app keeps for them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ShortcutTrampolineActivityTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication() as App
    private var run: ServiceRun? = null

    @After
    fun tearDown() {
        run?.close()
    }

    @Test
    fun theShuffleShortcutPlaysTheWholeLibraryShuffled() {
        val run = ServiceRun(app, tmp.newFolder("Music")).also { run = it }
        val shortcut = Intent("com.example.music.shortcuts.SHUFFLE").setClass(app, ShortcutTrampolineActivity::class.java)
        val activity = Robolectric.buildActivity(ShortcutTrampolineActivity::class.java, shortcut).setup().get()
        assertTrue(activity.isFinishing)

        // The scan runs WorkManager's service too; the shortcut's start is the music service's.
        val started =
            generateSequence { shadowOf(app).nextStartedService }
                .first { it.component?.className == MusicService::class.java.name }
        assertEquals("com.example.music.play.playlist", started.action)
        // The service drops the command until its library has loaded: it runs, then takes it.
        run.deliver()
        val service = run.deliver(started)
        assertEquals(ShuffleMode.SHUFFLE, service.queueState.shuffleMode)
        assertEquals(run.songs.map { it.id }.sorted(), service.queueState.queue.map { it.song.id }.sorted())
        assertTrue(service.isPlayingNow)
    }

    /** The songs the service queues for the shortcut's action, by title. */
    private fun playedByShortcut(run: ServiceRun, action: String): List<String> {
        Robolectric.buildActivity(ShortcutTrampolineActivity::class.java, Intent(action).setClass(app, ShortcutTrampolineActivity::class.java)).setup()
        val started = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == MusicService::class.java.name }
        return run.deliver(started).queueState.queue.map { it.song.title }
    }

    @Test
    fun theFavouritesAndMostPlayedShortcutsPlayTheFavouritesAndThePlayHistorysSongs() {
        val run = ServiceRun(app, tmp.newFolder("Music")).also { run = it }
        val service = run.deliver()
        // Harbour is played and left for Morning Light, which the favourite action then stores.
        service.openQueue(run.songs, 1, true, "test")
        run.idle()
        service.openQueuePosition(0)
        run.deliver(Intent("com.example.music.togglefavorite"))
        val db = Database.getInstance(app).openHelper.readableDatabase
        SongFileHost.await { (AlbumArtHelper.isFavorite(app, run.songs[0]) && db.query("SELECT 1 FROM play_event").use { it.count == 1 }).takeIf { it } }

        assertEquals(listOf("Harbour"), playedByShortcut(run, "com.example.music.shortcuts.MOST_PLAYED"))
        assertEquals(listOf("Morning Light"), playedByShortcut(run, "com.example.music.shortcuts.FAVORITES"))
    }
}
