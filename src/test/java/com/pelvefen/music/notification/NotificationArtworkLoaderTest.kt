package com.pelvefen.music.notification

import android.app.Notification
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import com.pelvefen.music.App
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.service.ServiceRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Playing a song posts the playback notification with the song's title, the transport and
 * favourite buttons for the service, and a tap that opens the player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class NotificationArtworkLoaderTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication() as App
    private var run: ServiceRun? = null

    @After
    fun tearDown() {
        run?.close()
    }

    @Test
    fun playingPostsTheSongsNotificationWithItsActions() {
        val run = ServiceRun(app, tmp.newFolder("Music")).also { run = it }
        val service = run.deliver()
        service.openQueue(run.songs, 0, true, "test")
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The placeholder shows first; the full notification follows once the artwork is loaded
        // and the notification built off the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        var posted: Notification? = null
        while (posted == null && System.currentTimeMillis() < deadline) {
            run.idle()
            posted = manager.getNotification(1)?.takeIf { it.actions != null && NotificationCompat.getContentTitle(it) == run.songs[0].title }
            Thread.sleep(20)
        }
        val notification = posted!!

        assertEquals("playing_notification", notification.channelId)
        assertEquals(
            listOf("com.example.music.togglefavorite", "com.example.music.rewind", "com.example.music.togglepause", "com.example.music.skip"),
            notification.actions.map { shadowOf(it.actionIntent).savedIntent.action },
        )
        assertEquals("com.example.music.quitservice", shadowOf(notification.deleteIntent).savedIntent.action)
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        assertEquals("expand_panel", open.action)
    }
}
