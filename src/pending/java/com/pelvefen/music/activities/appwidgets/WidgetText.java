/*
 * Text-only music widget that, on update, builds one RemoteViews for its layout. In a task posted
 * to the music service, it fills in the controls for the current playing state and pushes the same
 * views to every given id. It loads no artwork, so there is no target to track or clear.
 */
package com.pelvefen.music.activities.appwidgets;

import android.widget.RemoteViews;

import com.pelvefen.music.R;
import com.pelvefen.music.service.MusicService;

import unnamed.BaseMusicWidget;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class WidgetText extends BaseMusicWidget {

    @Override
    public Pair<Integer, Integer> getDrawableIds() {
        int drawableId = R.drawable.widget_text_primary;
        int drawableId2 = R.drawable.widget_text_secondary;
        return new Pair<>(drawableId, drawableId2);
    }

    @Override
    public void onUpdate(MusicService musicService, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(musicService, "service");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        // Created before posting and captured by the task, so one views object serves all ids.
        final RemoteViews views = new RemoteViews(musicService.getPackageName(), getLayoutId());
        musicService.postTask(new Runnable() {
            @Override
            public final void run() {
                BaseMusicWidget.updateControls(WidgetText.this, musicService, views, null, false, musicService.isPlaying(), 12, null);
                WidgetText.this.pushUpdate(musicService,appWidgetIds, views);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.widget_text;
    }
}
