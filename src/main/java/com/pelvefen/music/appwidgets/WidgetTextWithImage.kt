/*
 * Widget provider with its own layout and button icons. Like the text widget, its refresh posts a
 * TextUpdateTask holding new RemoteViews and the widget ids to the music service instead of
 * starting a Glide load here.
 */
package com.pelvefen.music.appwidgets

import android.widget.RemoteViews
import com.pelvefen.music.R
import com.pelvefen.music.service.MusicService
import unnamed.ImageTextTarget
import unnamed.MusicWidgetProvider
import unnamed.PairResult
import unnamed.TextUpdateTask

class WidgetTextWithImage : MusicWidgetProvider() {
    override fun getWidgetName(): String = "WidgetTextWithImage"
    override fun getButtonIcons() = PairResult(R.drawable.th, R.drawable.t8)
    override fun getLayoutId(): Int = R.layout.iv
    var loadTarget: ImageTextTarget? = null

    override fun refreshWidget(service: MusicService, appWidgetIds: IntArray) {
        val views = RemoteViews(service.packageName, R.layout.iv)
        service.postWidgetTask(TextUpdateTask(service, this, views, appWidgetIds, 7))
    }
}
