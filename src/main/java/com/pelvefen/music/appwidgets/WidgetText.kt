/*
 * Text-only widget provider. A refresh builds new RemoteViews of its layout and hands them, with
 * the widget ids, to the music service as a TextUpdateTask, without loading any image.
 */
package com.pelvefen.music.appwidgets

import android.widget.RemoteViews
import com.pelvefen.music.R
import com.pelvefen.music.service.MusicService
import unnamed.MusicWidgetProvider
import unnamed.PairResult
import unnamed.TextUpdateTask

class WidgetText : MusicWidgetProvider() {
    override fun getWidgetName() = "WidgetText"
    override fun getLayoutId(): Int = R.layout.iu
    override fun getButtonIcons() = PairResult(R.drawable.xx, R.drawable.t8)

    override fun refreshWidget(service: MusicService, appWidgetIds: IntArray) {
        val views = RemoteViews(service.packageName, R.layout.iu)
        service.postWidgetTask(TextUpdateTask(this, service, views, appWidgetIds, 6))
    }
}
