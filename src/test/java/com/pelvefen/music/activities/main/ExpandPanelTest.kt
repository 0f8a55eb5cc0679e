package com.pelvefen.music.activities.main

import android.appwidget.AppWidgetManager
import android.os.Looper
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.appwidgets.WidgetText
import com.pelvefen.music.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Tapping a widget's title opens MainActivity with expand_panel, which expands the player. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ExpandPanelTest {
    @Test
    fun theWidgetTitleOpensTheExpandedPlayer() {
        val app = RuntimeEnvironment.getApplication() as App
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(WidgetText::class.java, R.layout.iu)
        widgets.getViewFor(id).findViewById<android.view.View>(R.id.title).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("expand_panel", opened.action)

        val activity = Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.sheetController().state)
    }
}
