package unnamed

import android.appwidget.AppWidgetManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pelvefen.music.service.MusicService

/**
 * Receives a widget's artwork and pushes the widget's views with it: title, artist, play state,
 * buttons and the picture (the default art when the load fails). Built with the widget's own
 * views, or with the widget manager, in which case fresh views of the widget's layout are used.
 * Kinds 1 (WidgetMD3) and 3 (WidgetMD5) bind alike.
 */
class ArtLoadTarget private constructor(
    private val kind: Int,
    private val widget: MusicWidgetProvider,
    private val service: MusicService,
    private val appWidgetIds: IntArray,
    private val views: RemoteViews?,
) : CustomTarget<Bitmap>() {

    constructor(appWidgetIds: IntArray, widget: MusicWidgetProvider, service: MusicService, manager: AppWidgetManager) :
        this(0, widget, service, appWidgetIds, null)

    constructor(widget: MusicWidgetProvider, service: MusicService, appWidgetIds: IntArray, views: RemoteViews, kind: Int) :
        this(kind, widget, service, appWidgetIds, views)

    constructor(widget: MusicWidgetProvider, service: MusicService, appWidgetIds: IntArray, views: RemoteViews) :
        this(0, widget, service, appWidgetIds, views)

    private fun push(artwork: Bitmap?) {
        val remoteViews = views ?: RemoteViews(service.packageName, widget.layoutId)
        widget.bindSongState(service, remoteViews, artwork, false, service.isPlaying)
        MusicWidgetProvider.pushWidgetUpdate(service, appWidgetIds, remoteViews)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        push(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        push(widget.getDefaultArt(service))
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}

/** The text-with-image widget's artwork target is the same kind of target. */
typealias ImageTextTarget = ArtLoadTarget
