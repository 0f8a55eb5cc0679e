/*
 * Widget provider that refreshes by clearing the prior load, then loading the current artwork into
 * an ArtLoadTarget over new RemoteViews of its layout. Its Glide request comes from
 * createArtworkRequest rather than a plain asBitmap call.
 */
package com.pelvefen.music.appwidgets

import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.service.MusicService
import unnamed.ArtLoadTarget
import unnamed.Callback
import unnamed.GlideLoader
import unnamed.ImageTransform
import unnamed.MusicWidgetProvider
import unnamed.PairResult
import unnamed.createArtworkRequest

class WidgetMD4 : MusicWidgetProvider() {
    override fun getWidgetName(): String = "WidgetMD4"
    override fun getButtonIcons() = PairResult(R.drawable.tc, R.drawable.quantum_ic_pause_white_24)
    override fun getLayoutId(): Int = R.layout.ir

    var loadTarget: ArtLoadTarget? = null

    override fun refreshWidget(service: MusicService, appWidgetIds: IntArray) {
        val views = RemoteViews(service.packageName, R.layout.ir)

        // The earlier load is cleared before the new request starts, so only the latest artwork
        // reaches the widget.
        Glide.with(service).clear(loadTarget)

        val request = GlideLoader.loadInto(
                createArtworkRequest(Glide.with(service)), service.getCurrentArtwork())
                .transform(ImageTransform())

        val target = ArtLoadTarget(this, service, appWidgetIds, views)

        request.into(target)
        loadTarget = target
    }
}
