/*
 * Widget provider that loads the current artwork through GlideLoader.loadArtwork. It rounds every
 * corner by a radius read from a dimension resource and loads into an ArtLoadTarget bound to the
 * AppWidgetManager and all given ids. Each refresh clears the previous load first. On resize it
 * broadcasts an update intent naming this widget and the one changed id, then lets the superclass
 * handle the change too.
 */
package com.pelvefen.music.appwidgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.service.MusicService
import unnamed.ArtLoadTarget
import unnamed.CornerType
import unnamed.Callback
import com.bumptech.glide.load.MultiTransformation
import unnamed.GlideLoader
import unnamed.ImageTransform
import unnamed.MusicWidgetProvider
import unnamed.PairResult
import unnamed.RoundedCornersTransform

class WidgetMd2 : MusicWidgetProvider() {
    override fun getWidgetName(): String = "WidgetMd2"
    override fun getButtonIcons() = PairResult(R.drawable.tc, R.drawable.quantum_ic_pause_white_24)
    override fun getLayoutId(): Int = R.layout.it

    /**
     * Kept between refreshes so the next one can cancel this load.
     */
    var loadTarget: ArtLoadTarget? = null

    override fun refreshWidget(service: MusicService, appWidgetIds: IntArray) {
        val mAppWidgetManager = AppWidgetManager.getInstance(service)
        Glide.with(service).clear(loadTarget)
        // getDimension returns pixels as a float, already scaled for the screen, so the value
        // feeds the corner radius directly.
        val widgetImageSize = service.resources.getDimension(R.dimen.aop)

        val request = GlideLoader.loadArtwork(
                Glide.with(service), service.getCurrentArtwork())
                .transform(MultiTransformation(ImageTransform(), RoundedCornersTransform(widgetImageSize, CornerType.ALL)))

        val target = ArtLoadTarget(appWidgetIds, this, service, mAppWidgetManager)

        request.into(target)
        loadTarget = target
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {
        val newIntent = Intent("com.example.music.appwidgetupdate")
        // Restricted to this app's package and to registered receivers, so only a receiver
        // registered at runtime by the app can act on it.
        newIntent.setPackage(context.packageName)
        newIntent.putExtra("com.example.musicapp_widget_name", "WidgetMd2")
        newIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
        newIntent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY)
        context.sendBroadcast(newIntent)
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }
}
