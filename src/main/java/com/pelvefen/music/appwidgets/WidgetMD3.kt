/*
 * Widget provider whose refresh cancels the prior artwork load. It then loads the current artwork
 * through Glide as a transformed bitmap into an ArtLoadTarget built on new RemoteViews of its own
 * layout. The target is kept so the next refresh can clear it.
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

class WidgetMD3 : MusicWidgetProvider() {
    override fun getWidgetName(): String = "WidgetMD3"
    override fun getButtonIcons() = PairResult(R.drawable.tc, R.drawable.quantum_ic_pause_white_24)
    override fun getLayoutId(): Int = R.layout.iq
    var loadTarget: ArtLoadTarget? = null

    override fun refreshWidget(service: MusicService, appWidgetIds: IntArray) {
        Glide.with(service).clear(loadTarget)
        // New RemoteViews on each refresh, so no action from an earlier update carries over.
        val views = RemoteViews(service.packageName, R.layout.iq)

        val request = GlideLoader.loadInto(
                Glide.with(service).asBitmap(), service.getCurrentArtwork())
                .transform(ImageTransform())

        val target = ArtLoadTarget(this, service, appWidgetIds, views, 1)

        request.into(target)
        loadTarget = target
    }
}
