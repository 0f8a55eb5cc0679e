package unnamed

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.pelvefen.music.appwidgets.WidgetCardColored
import com.pelvefen.music.appwidgets.WidgetMD3
import com.pelvefen.music.appwidgets.WidgetMD4
import com.pelvefen.music.appwidgets.WidgetMD5
import com.pelvefen.music.appwidgets.WidgetMd2
import com.pelvefen.music.appwidgets.WidgetText
import com.pelvefen.music.appwidgets.WidgetTextWithImage
import com.pelvefen.music.service.MusicService

/**
 * The service's entry point to the home-screen widgets. Widgets register under their name; a
 * state change refreshes every placed widget, and a widget's update request (the appwidgetupdate
 * broadcast) refreshes the widgets it names.
 */
class WidgetUpdater(private val service: MusicService) {
    fun interface Refresher {
        fun refresh(service: MusicService, appWidgetIds: IntArray)
    }

    class Widget(val component: ComponentName, val refresher: Refresher)

    val receiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val widget = widgets[intent.getStringExtra("com.example.musicapp_widget_name")] ?: return
                val ids = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS) ?: return
                widget.refresher.refresh(service, ids)
            }
        }

    init {
        // The app's widgets, each under the name its update requests carry.
        for (widget in listOf(WidgetCardColored(), WidgetMD3(), WidgetMD4(), WidgetMD5(), WidgetMd2(), WidgetText(), WidgetTextWithImage())) {
            register(widget.widgetName, ComponentName(service, widget.javaClass), Refresher(widget::refreshWidget))
        }
    }

    fun notifyChange(what: String) {
        if (what !in CHANGES || widgets.isEmpty()) {
            return
        }
        val manager = AppWidgetManager.getInstance(service) ?: return
        for (widget in widgets.values) {
            val ids = manager.getAppWidgetIds(widget.component)
            if (ids != null && ids.isNotEmpty()) {
                widget.refresher.refresh(service, ids)
            }
        }
    }

    companion object {
        private val CHANGES =
            setOf(
                "com.example.music.metachanged",
                "com.example.music.playstatechanged",
                "com.example.music.queuechanged",
                "com.example.music.repeatmodechanged",
                "com.example.music.shufflemodechanged",
            )

        @JvmField
        val widgets = LinkedHashMap<String, Widget>()

        @JvmStatic
        fun register(name: String, component: ComponentName, refresher: Refresher) {
            widgets[name] = Widget(component, refresher)
        }
    }
}
