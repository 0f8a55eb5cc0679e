package com.pelvefen.music.activities.shortcut

import android.content.Intent
import com.pelvefen.music.App
import com.pelvefen.music.models.ShuffleMode
import com.pelvefen.music.service.MusicService
import com.pelvefen.music.service.ServiceRun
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

/** Job 4: the shuffle shortcut starts the service, which plays the whole library shuffled. */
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
}
