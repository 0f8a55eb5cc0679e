/*
 * Shows the current song's album art and controls in a home-screen widget. onUpdate queues one
 * WidgetUpdateTask per widget id on the service's background runner. Each task starts a Glide load
 * of the song's art, center-cropped with rounded corners, and BitmapTarget passes the result (or a
 * placeholder on failure) to updateWidget. updateWidget builds RemoteViews on another background
 * task and pushes them. bitmapRequests is shared by all tasks under a lock.
 */
package com.pelvefen.music.activities.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.CustomTarget
import com.pelvefen.music.AppExecutors
import com.pelvefen.music.R
import com.pelvefen.music.glide.song.GlideRequest
import com.pelvefen.music.service.MusicService
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.pelvefen.music.insets.AlbumArtHelper

class WidgetMd2 : BaseWidget() {

    /**
     * The in-flight Glide target for each widget id. It is read and replaced only inside
     * synchronized blocks, since tasks for different ids may run at the same time.
     */
    private val bitmapRequests = HashMap<Int, Target<Bitmap>>()

    override fun getPlayPauseIcons(): Pair<Int, Int> {
        // The first value is the play icon and the second is the pause icon.
        return Pair(R.drawable.ic_play_24, R.drawable.quantum_ic_pause_white_24)
    }

    override fun getLayoutId(): Int {
        return R.layout.widget_md2
    }

    private inner class WidgetUpdateTask(
            private val service: MusicService,
            private val appWidgetId: Int,
            private val appWidgetManager: AppWidgetManager
    ) : Runnable {
        override fun run() {
            val cornerRadius = service.resources.getDimension(R.dimen.widget_corner_radius)

            synchronized(bitmapRequests) {
                // Clears the earlier target for this widget first, so an older load cannot
                // overwrite the art of a newer one.
                bitmapRequests[appWidgetId]?.also { Glide.with(service).clear(it) }

                bitmapRequests[appWidgetId] = GlideRequest.createSongBitmapRequest(
                        Glide.with(service),
                        service.currentSong,
                        service
                )
                        .transform(
                                MultiTransformation(
                                        CenterCrop(),
                                        RoundedCornersTransformation(cornerRadius.toInt(), 0, RoundedCornersTransformation.CornerType.ALL)
                                )
                        )
                        .into(BitmapTarget())
            }
        }

        /**
         * Asks Glide for a 200 by 200 pixel bitmap. Both the success and the failure callback end
         * in updateWidget, so the widget is redrawn either way.
         */
        private inner class BitmapTarget : CustomTarget<Bitmap>(200, 200) {
            override fun onLoadFailed(error: Drawable?) {
                updateWidget(service, appWidgetId, appWidgetManager, placeholderBitmap(service))
            }

            override fun onResourceReady(
                    resource: Bitmap,
                    glideAnimation: Transition<in Bitmap>?
            ) {
                updateWidget(service, appWidgetId, appWidgetManager, resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }
        }
    }

    override fun onUpdate(service: MusicService, appWidgetIds: IntArray) {
        val appWidgetManager = AppWidgetManager.getInstance(service)
        for (appWidgetId in appWidgetIds) {
            service.runOnBackground(WidgetUpdateTask(service, appWidgetId, appWidgetManager))
        }
    }

    override fun onAppWidgetOptionsChanged(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int,
            newOptions: Bundle
    ) {
        // Sends a broadcast to registered receivers only, carrying this widget's name and just the
        // resized id, before the base handling runs.
        val widgetName = widgetName()
        val broadcastIntent = Intent("com.example.music.appwidgetupdate")
        broadcastIntent.putExtra("com.example.musicapp_widget_name", widgetName)
        broadcastIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
        broadcastIntent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY)
        context.sendBroadcast(broadcastIntent)

        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    private fun updateWidget(
            service: MusicService,
            appWidgetId: Int,
            appWidgetManager: AppWidgetManager,
            bitmap: Bitmap
    ) {
        // Reads the play state now, before the work moves to another thread.
        val isPlaying = service.isPlaying
        AppExecutors.runOnBackground {
            val views = RemoteViews(service.packageName, getLayoutId())

            val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
            // The minimum width decides how many cells the layout gets.
            val columns = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH).computeColumns()
            // The favorite button shows only when the width passes 320 dp. For example, a minimum
            // width of 330 gives 5 columns, so the button is visible.
            views.setViewVisibility(R.id.favorite, if (columns > 4) View.VISIBLE else View.GONE)

            val hasDrawable = AlbumArtHelper.hasAlbumArt(service, service.currentSong)
            applyArtwork(service, views, bitmap, hasDrawable, isPlaying)

            updateAppWidget(service, intArrayOf(appWidgetId), views)
        }
    }

    // Largest cell count whose width (70 * n - 30 dp) is still below the given width.
    private fun Int.computeColumns(): Int {
        // Tracing a width of 250: the values 110 and 180 are below 250 but 250 is not, so the loop
        // stops at 4 and the result is 3. A width of 110 or less skips the loop and gives 1.
        var columns = 2
        while (columns * 70 - 30 < this) {
            columns++
        }
        columns--
        return columns
    }
}
