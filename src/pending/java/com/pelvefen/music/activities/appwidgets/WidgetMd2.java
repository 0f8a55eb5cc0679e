/*
 * Md2-style music widget that supplies its layout and drawable pair to BaseMusicWidget and, on
 * update, posts an Md2WidgetLoader for each widget id to the music service. Each loader's target
 * calls the static updateWidget, which reads the playing state and queues an Md2UpdateTask with
 * the artwork on AppExecutors.DEFAULT. Option changes are answered with an update broadcast for
 * the affected id only.
 */
package com.pelvefen.music.activities.appwidgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseArray;

import com.pelvefen.music.R;
import com.pelvefen.music.service.MusicService;

import com.pelvefen.music.AppExecutors;
import unnamed.BaseMusicWidget;
import com.bumptech.glide.request.target.Target;
import unnamed.Md2UpdateTask;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class WidgetMd2 extends BaseMusicWidget {
    /**
     * Holds the latest artwork load of each id; Md2WidgetLoader clears the earlier load of the same
     * id before starting its own.
     */
    public final SparseArray<Target<Bitmap>> targets = new SparseArray<>();

    @Override
    public Pair<Integer, Integer> getDrawableIds() {
        return new Pair<>(R.drawable.widget_md2_primary, R.drawable.widget_md2_secondary);
    }

    public static final void updateWidget(WidgetMd2 md2Widget, MusicService service, int appWidgetId, AppWidgetManager appWidgetManager, Bitmap bitmap) {
        // Playback state is sampled when the artwork is ready, so a play or pause during the load
        // is reflected in the redraw.
        boolean getServiceActive = service.isPlaying();
        AppExecutors.DEFAULT.execute((Runnable)(new Md2UpdateTask(md2Widget, service, appWidgetManager, appWidgetId, bitmap, getServiceActive)));
    }

    @Override
    public void onUpdate(MusicService musicService, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(musicService, "service");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(musicService);

        // Schedule an artwork load for each widget
        for (int appWidgetId : appWidgetIds) {
            // Loaders are posted through the service instead of being run here; an empty id array
            // posts nothing.
            musicService.postTask(new Md2WidgetLoader(this, musicService, appWidgetId, appWidgetManager));
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // Create an Intent to update your widget when options change
        Intent intent = new Intent("com.example.music.appwidgetupdate");
        intent.putExtra("com.example.musicapp_widget_name", getWidgetName());
        // A one-element array limits the refresh to the widget whose options changed.
        intent.putExtra("appWidgetIds", new int[]{appWidgetId});
        intent.addFlags(1073741824);

        // Broadcast the Intent to update the widget
        context.sendBroadcast(intent);
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_md2;
    }
}
