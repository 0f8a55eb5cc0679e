package unnamed

import android.widget.RemoteViews
import com.pelvefen.music.service.MusicService

/**
 * Posted to the service to redraw a widget without artwork: title, artist, play state and buttons.
 * 6: WidgetText; 7: WidgetTextWithImage (its picture stays as last set).
 */
class TextUpdateTask private constructor(
    private val widget: MusicWidgetProvider,
    private val service: MusicService,
    private val views: RemoteViews,
    private val appWidgetIds: IntArray,
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") marker: Unit,
) : Runnable {

    constructor(widget: MusicWidgetProvider, service: MusicService, views: RemoteViews, appWidgetIds: IntArray, kind: Int) :
        this(widget, service, views, appWidgetIds, kind, Unit)

    constructor(service: MusicService, widget: MusicWidgetProvider, views: RemoteViews, appWidgetIds: IntArray, kind: Int) :
        this(widget, service, views, appWidgetIds, kind, Unit)

    override fun run() {
        when (kind) {
            6, 7 -> {
                widget.bindSongState(service, views, null, false, service.isPlaying)
                MusicWidgetProvider.pushWidgetUpdate(service, appWidgetIds, views)
            }
        }
    }
}
