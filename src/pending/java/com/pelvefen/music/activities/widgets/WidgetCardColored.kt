/*
 * Keeps music widgets showing the current song's artwork, with a panel tinted by a color taken
 * from that artwork. onUpdate posts one UpdateRunnable per widget id to the service. Each runnable
 * starts a Glide load into a PaletteTarget, which passes the bitmap and color to updateWidget. On
 * failure it passes a placeholder bitmap and color instead. updateWidget builds RemoteViews on a
 * background executor, choosing the layout from the widget's current minimum height, and pushes
 * them to that single widget.
 */
package com.pelvefen.music.activities.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.CustomTarget
import com.pelvefen.music.R
import com.pelvefen.music.Result
import com.pelvefen.music.extensions.SongModelFactory
import com.pelvefen.music.glide.notification.BitmapPalette
import com.pelvefen.music.glide.notification.BitmapPaletteTranscoder
import com.pelvefen.music.glide.song.GlideRequest
import com.pelvefen.music.insets.AlbumArtHelper
import com.pelvefen.music.insets.dpToPx
import com.pelvefen.music.models.Song
import com.pelvefen.music.service.MusicService
import kotlin.math.roundToInt

class WidgetCardColored : BaseWidget() {
    /**
     * Holds the latest Glide target for each widget id; each run replaces its widget's entry after
     * clearing the old target.
     */
    private val widgetTargets = HashMap<Int, Target<BitmapPalette>>()

    private fun createRemoteViews(service: Context, minWidth: Int, minHeight: Int): RemoteViews {
        val cellCount: Int = getCellCount(minHeight)
        // A height of exactly one cell picks the compact layout, and any taller widget picks the
        // large layout.
        return if (cellCount == 1) {
            RemoteViews(service.packageName, R.layout.widget_card_colored)
        } else {
            RemoteViews(service.packageName, R.layout.widget_card_colored_large)
        }
    }

    // Number of widget cells that fit the given size (70 * n - 30 per n cells)
    private fun getCellCount(size: Int): Int {
        // Counting starts at 2, and the result is one less than the first count whose span reaches
        // the size. For 100, 110 is not below 100, so the result is 1. For 120, 110 < 120 steps to
        // 3, and 180 is not below 120, so the result is 2.
        var cells = 2
        while (cells * 70 - 30 < size) {
            cells++
        }
        return cells - 1
    }

    private fun updateWidget(service: MusicService, appWidgetManager: AppWidgetManager, appWidgetId: Int, bitmap: Bitmap, secondaryTextColor: Int, isPlaying: Boolean) {
        // The options are read inside the background task, so the layout follows the widget's size
        // when the update is built, not when the load began.
        Result.BackgroundExecutor.execute {
            val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
            val minWidth: Int = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
            val minHeight: Int = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
            val views: RemoteViews = createRemoteViews(service, minWidth, minHeight)
            val currentSong: Song? = service.getCurrentSong()
            val hasAlbumArt = AlbumArtHelper.AlbumArtLoader.hasAlbumArt(service, currentSong)
            // The color comes from the palette on success, or is the placeholder foreground color
            // on failure.
            views.setInt(R.id.widget_right_panel, "setBackgroundColor", secondaryTextColor)
            applyArtwork(service, views, bitmap, hasAlbumArt, isPlaying)
            pushUpdate(service, intArrayOf(appWidgetId), views)
        }
    }

    override fun onUpdate(service: MusicService, appWidgetIds: IntArray) {
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(service)
        val length: Int = appWidgetIds.size
        for (i in 0 until length) {
            val appWidgetId: Int = appWidgetIds[i]
            // Each widget id gets its own runnable, posted through the service rather than run
            // inline.
            service.post(UpdateRunnable(service, appWidgetManager, appWidgetId))
        }
    }

    protected override fun getPlayPauseDrawables(): Pair<Int, Int> {
        return Pair(R.drawable.quantum_ic_play_arrow_grey600_36, R.drawable.quantum_ic_pause_grey600_36)
    }

    protected override fun getLayoutId(): Int {
        return R.layout.widget_card_colored
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        // After a resize, this requests a redraw of just this widget, with the widget name added
        // as an extra. FLAG_RECEIVER_REGISTERED_ONLY limits delivery to receivers registered at
        // runtime, not those declared in a manifest.
        val intent = Intent("com.sample.music.appwidgetupdate")
        intent.putExtra("com.sample.musicapp_widget_name", getWidgetName())
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
        intent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY)
        context.sendBroadcast(intent)
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    private inner class UpdateRunnable(private val service: MusicService, private val appWidgetManager: AppWidgetManager, private val appWidgetId: Int) : Runnable {
        override fun run() {
            // The artwork is requested as a 68 dp square converted to pixels, for example 136 px
            // at a density of 2.
            val size: Int = dpToPx(68f, service).roundToInt()
            // One target is kept per widget, so any load still pending from an earlier run for
            // this widget is cleared before a new one starts.
            val previous = widgetTargets[appWidgetId]
            if (previous != null) {
                Glide.with(service).clear(previous)
            }
            // USE_PALETTE makes the transcoder produce a BitmapPalette, so the target gets a color
            // along with the center-cropped bitmap.
            widgetTargets[appWidgetId] = GlideRequest
                    .createRequest(SongModelFactory.from(Glide.with(service)), service.getCurrentSong(), service)
                    .transform(CenterCrop())
                    .apply(RequestOptions.option(BitmapPaletteTranscoder.USE_PALETTE, true))
                    .into(PaletteTarget(size, size, size))
        }

        private inner class PaletteTarget(@kotlin.Suppress("UNUSED_PARAMETER") size: Int, width: Int, height: Int) : CustomTarget<BitmapPalette>(width, height) {
            /**
             * A failed load still updates the widget, using the placeholder bitmap and the
             * placeholder foreground color.
             */
            override fun onLoadFailed(errorDrawable: Drawable?) {
                updateWidget(service, appWidgetManager, appWidgetId, getPlaceholderBitmap(service), ContextCompat.getColor(service, R.color.placeholder_foreground), service.isPlaying())
            }

            /**
             * Clearing a target, as run does before starting a new load, leaves the widget's last
             * pushed views unchanged.
             */
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onResourceReady(resource: BitmapPalette, transition: Transition<in BitmapPalette>?) {
                // Playing state is read when the image arrives, so it reflects the moment of the
                // update rather than the start of the load.
                updateWidget(service, appWidgetManager, appWidgetId, resource.getBitmap(), resource.getSecondaryTextColor(), service.isPlaying())
            }
        }
    }
}
