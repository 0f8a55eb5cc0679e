/*
 * Widget provider that shows the current artwork with all four corners rounded by 16 dp. The image
 * is loaded through Glide into an ArtLoadTarget over new RemoteViews of its layout. Each refresh
 * clears the previous load first. Resizing a widget reruns onUpdate for that id alone instead of
 * calling the superclass handler.
 */
package com.pelvefen.music.appwidgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.widget.RemoteViews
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
import unnamed.ViewHelpers

class WidgetMD5 : MusicWidgetProvider() {
    override fun getWidgetName(): String = "WidgetMD5"
    override fun getButtonIcons() = PairResult(R.drawable.tc, R.drawable.quantum_ic_pause_white_24)
    override fun getLayoutId(): Int = R.layout.`is`

    var loadTarget: ArtLoadTarget? = null

    override fun refreshWidget(service: MusicService, appWidgetIds: IntArray) {
        val packageName = service.packageName
        val remoteViews = RemoteViews(packageName, R.layout.`is`)
        Glide.with(service).clear(loadTarget)
        val cornerRadius = ViewHelpers.dpToPixels(16f, service)

        val request = GlideLoader.loadInto(Glide.with(service).asBitmap(),
                service.getCurrentArtwork())
                .transform(MultiTransformation(ImageTransform(), RoundedCornersTransform(cornerRadius, CornerType.ALL)))

        val target = ArtLoadTarget(this, service, appWidgetIds, remoteViews, 3)

        request.into(target)
        loadTarget = target
    }

    override fun onAppWidgetOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {
        // Only the resized widget is updated; its one id is wrapped in a new array.
        onUpdate(context, appWidgetManager, intArrayOf(appWidgetId))
    }
}
