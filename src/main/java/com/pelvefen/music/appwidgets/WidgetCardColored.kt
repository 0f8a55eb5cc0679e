/*
 * Home-screen widget provider that fills its layout with the current track's artwork, loaded by
 * Glide as a bitmap with palette extraction switched on. Each refresh cancels the previous load
 * before starting a new one into an ArtLoadTarget. A change in widget size broadcasts an update
 * request naming this widget to receivers registered in the app.
 */
package com.pelvefen.music.appwidgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.glide.notification.BitmapPaletteTranscoder
import com.pelvefen.music.service.MusicService
import unnamed.ArtLoadTarget
import unnamed.GlideLoader
import unnamed.ImageTransform
import unnamed.MusicWidgetProvider
import unnamed.PairResult

class WidgetCardColored : MusicWidgetProvider() {

    override fun getWidgetName(): String = "WidgetCardColored"

    override fun getButtonIcons() = PairResult(R.drawable.quantum_ic_play_arrow_grey600_36, R.drawable.quantum_ic_pause_grey600_36)

    override fun getLayoutId(): Int = R.layout.io

    /**
     * Holds the load in flight so the next refresh can clear it; it stays null until the first
     * refresh.
     */
    var loadTarget: ArtLoadTarget? = null

    override fun refreshWidget(service: MusicService, appWidgetIds: IntArray) {
        val manager = AppWidgetManager.getInstance(service)

        // Cancels the earlier load first, so an old image finishing late cannot overwrite the
        // widget after the new one.
        Glide.with(service).clear(loadTarget)

        val request = GlideLoader.loadInto(
                Glide.with(service).asBitmap(),
                service.getCurrentArtwork()
        )
                .transform(ImageTransform())
                .set(BitmapPaletteTranscoder.USE_PALETTE, true)

        val target = ArtLoadTarget(appWidgetIds, this, service, manager)

        request.into(target)
        loadTarget = target
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {
        // The intent carries this widget's name and only the resized id.
        // FLAG_RECEIVER_REGISTERED_ONLY keeps receivers declared in the manifest from getting it.
        val newIntent = Intent("com.example.music.appwidgetupdate")
        newIntent.setPackage(context.packageName)
        newIntent.putExtra("com.example.musicapp_widget_name", "WidgetCardColored")
        newIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
        newIntent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY)
        context.sendBroadcast(newIntent)
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }
}
