/*
 * An app widget variant that gives BaseWidget its play and pause icons and the widget_text layout.
 * On update it builds fresh RemoteViews from that layout. It then passes the service's execute
 * method a task that fills the views through BaseWidget's defaulted helper, using the current
 * playing state, and pushes them to the given widget ids.
 */
package com.pelvefen.music.activities.widgets;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import android.widget.RemoteViews;

import com.pelvefen.music.R;
import com.pelvefen.music.service.MusicService;

public final class WidgetText extends BaseWidget {
    @Override // com.pelvefen.music.activities.widgets.BaseWidget
    protected Pair<Integer, Integer> getButtonIcons() {
        return new Pair<>(R.drawable.play_with_white_bg_with_elevation, R.drawable.ic_pause_white_bg_with_elevation);
    }

    @Override // com.pelvefen.music.activities.widgets.BaseWidget
    protected int getLayoutId() {
        return R.layout.widget_text;
    }

    @Override // com.pelvefen.music.activities.widgets.BaseWidget
    public void update(final MusicService musicService, final int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(musicService, "service");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        final RemoteViews remoteViews = new RemoteViews(musicService.getPackageName(), R.layout.widget_text);
        musicService.execute(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // mask 12: the null and false arguments take their default values
                BaseWidget.updateViewsWithDefaults(WidgetText.this, musicService, remoteViews, null, false, musicService.isPlaying(), 12, null);
                // The push comes after the fill inside the same task, so the views sent to the
                // widgets already carry the updated state.
                WidgetText.this.pushUpdate(musicService, appWidgetIds, remoteViews);
            }
        });
    }
}
