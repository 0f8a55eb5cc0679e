/*
 * Refreshes a home-screen widget that shows the current song's text and cover art. onUpdate builds
 * a fresh RemoteViews and posts a WidgetUpdateTask to the service. The task cancels any earlier
 * art load through the shared currentTarget field, then starts a Glide load into a
 * WidgetImageTarget. Both success and failure of the load end in updateWidget, which fills the
 * views on a background executor.
 */
package com.pelvefen.music.activities.widgets

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.pelvefen.music.R
import com.pelvefen.music.Result
import com.pelvefen.music.glide.song.GlideRequest
import com.pelvefen.music.service.MusicService

class WidgetTextWithImage : BaseWidget() {

    // Pending album art load, cleared before a new one starts
    private var currentTarget: Target<Bitmap>? = null

    private fun updateWidget(
        service: MusicService,
        views: RemoteViews,
        bitmap: Bitmap?,
        appWidgetIds: IntArray
    ) {
        // Playback state is read here on the calling thread, and the background job uses this
        // captured value.
        val isPlaying = service.isPlaying()
        Result.BackgroundExecutor.execute {
            updateViews(service, views, bitmap, isPlaying = isPlaying)
            updateRemoteViews(service, appWidgetIds, views)
        }
    }

    override fun onUpdate(service: MusicService, appWidgetIds: IntArray) {
        val appWidgetView = RemoteViews(service.getPackageName(), getLayoutId())
        service.post(WidgetUpdateTask(this, service, appWidgetView, appWidgetIds))
    }

    override fun getLayoutId(): Int {
        return R.layout.widget_text_with_image
    }

    override fun getPlayPauseDrawables(): Pair<Int, Int> {
        return Pair(
            R.drawable.play_with_white_bg_with_elevation,
            R.drawable.ic_pause_white_bg_with_elevation
        )
    }

    /**
     * Requests a fixed 200 by 200 bitmap. Success passes the loaded art and failure passes the
     * fallback bitmap, so the widget is updated either way.
     */
    private inner class WidgetImageTarget(private val service: MusicService, private val views: RemoteViews, private val appWidgetIds: IntArray) : CustomTarget<Bitmap>(200, 200) {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            updateWidget(service, views, resource, appWidgetIds)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            updateWidget(service, views, getFallbackBitmap(service), appWidgetIds)
        }
    }

    /**
     * Declared as a nested class rather than an inner one, so it carries the widget explicitly in
     * order to read and replace its currentTarget.
     */
    private class WidgetUpdateTask(
        private val widget: WidgetTextWithImage,
        private val service: MusicService,
        private val views: RemoteViews,
        private val appWidgetIds: IntArray
    ) : Runnable {
        override fun run() {
            // Clearing the earlier target cancels its pending load, so a slower request for a
            // previous song cannot deliver art over the new one.
            widget.currentTarget?.let { target -> Glide.with(service).clear(target) }
            // getDimension gives pixels as a float and toInt truncates it, so 12.7 becomes a 12
            // pixel radius, applied with no margin to all corners.
            val cornerRadius = service.resources.getDimension(R.dimen.widget_corner_radius)
            widget.currentTarget = GlideRequest.createSongBitmapRequest(
                Glide.with(service), service.currentSong, service
            )
                .transform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(cornerRadius.toInt(), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(widget.WidgetImageTarget(service, views, appWidgetIds))
        }
    }
}
