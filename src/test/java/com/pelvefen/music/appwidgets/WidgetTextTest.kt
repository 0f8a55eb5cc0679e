package com.pelvefen.music.appwidgets

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.TextView
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.service.MusicService
import com.pelvefen.music.service.ServiceRun
import com.pelvefen.music.start.SongFileHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A widget placed while a song plays asks the service for its state and shows the song;
 * its play/pause button pauses the service. The artwork widgets show a song without artwork too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WidgetTextTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication() as App
    private var run: ServiceRun? = null

    @After
    fun tearDown() {
        run?.close()
    }

    @Test
    fun aPlacedWidgetShowsThePlayingSongAndItsButtonPauses() {
        val run = ServiceRun(app, tmp.newFolder("Music")).also { run = it }
        val service = run.deliver()
        service.openQueue(run.songs, 0, true, "test")
        run.idle()

        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(WidgetText::class.java, R.layout.iu)
        run.idle()
        val view = widgets.getViewFor(id)
        assertEquals(run.songs[0].title, view.findViewById<TextView>(R.id.title).text.toString())

        view.findViewById<android.view.View>(R.id.play_pause).performClick()
        val sent =
            generateSequence { shadowOf(app).nextStartedService }
                .first { it.component?.className == MusicService::class.java.name }
        assertEquals("com.example.music.togglepause", sent.action)
        run.deliver(sent)
        assertFalse(service.isPlayingNow)
    }

    @Test
    fun theArtworkWidgetsShowASongWithoutArtwork() {
        val run = ServiceRun(app, tmp.newFolder("Music")).also { run = it }
        run.deliver().openQueue(run.songs, 0, true, "test")
        run.idle()

        // The launcher offers the coloured card among the app's widgets.
        val offered = app.packageManager.queryBroadcastReceivers(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.packageName), 0)
        assertTrue(offered.any { it.activityInfo.name == WidgetCardColored::class.java.name })
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        for ((widget, layout) in listOf(WidgetMD3::class.java to R.layout.iq, WidgetCardColored::class.java to R.layout.io)) {
            val id = widgets.createWidget(widget, layout)
            SongFileHost.await { run.idle(); widgets.getViewFor(id).findViewById<TextView>(R.id.title).text.toString().takeIf { it == run.songs[0].title } }
        }
    }
}
