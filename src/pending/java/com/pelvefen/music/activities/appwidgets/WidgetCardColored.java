/*
 * Colored-card music widget that supplies its layout and drawable pair to BaseMusicWidget and, on
 * update, posts one ColoredWidgetLoader per widget id to the music service. Each loader's target
 * later calls the static updateWidget, which hands a CardColoredUpdateTask carrying the bitmap,
 * color and playing flag to AppExecutors.DEFAULT. A change to a widget's options becomes an update
 * broadcast for that single id. The targets array is shared with the loaders and holds one pending
 * load per id.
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
import unnamed.CardColoredUpdateTask;
import unnamed.ColoredArtwork;
import com.bumptech.glide.request.target.Target;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class WidgetCardColored extends BaseMusicWidget {

    /**
     * Holds the most recent artwork load of each id; ColoredWidgetLoader clears the earlier load of
     * the same id before starting its own.
     */
    public final SparseArray<Target<ColoredArtwork>> targets = new SparseArray<>();
    public static final int UNSET_VALUE = 0;

    @Override
    public Pair<Integer, Integer> getDrawableIds() {
        return new Pair<>(R.drawable.widget_card_colored_primary, R.drawable.widget_card_colored_secondary);
    }

    @Override
    public void onUpdate(MusicService musicService, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(musicService, "service");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        // One manager instance is looked up here and shared by every loader scheduled below.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(musicService);

        // Schedule an artwork load for each widget
        for (int appWidgetId : appWidgetIds) {
            // Each widget id gets its own loader, posted to the service rather than run inline.
            musicService.postTask(new ColoredWidgetLoader(this, musicService, appWidgetManager, appWidgetId));
        }
    }

    public static final void updateWidget(WidgetCardColored widget, MusicService service, AppWidgetManager appWidgetManager, int appWidgetId, Bitmap bitmap, int color, boolean playing) {
        // The playing flag is the value the target read when the artwork arrived, not when the
        // load began.
        AppExecutors.DEFAULT.execute(new CardColoredUpdateTask(widget, appWidgetManager, appWidgetId, service, color, bitmap, playing));
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(newOptions, "newOptions");
        // The broadcast carries the widget's name and a one-element id array, so a resize
        // refreshes only the widget whose options changed; the base class still receives the call
        // afterwards.
        Intent intent = new Intent("com.example.music.appwidgetupdate");
        intent.putExtra("com.example.musicapp_widget_name", getWidgetName());
        intent.putExtra("appWidgetIds", new int[]{appWidgetId});
        intent.addFlags(1073741824);
        context.sendBroadcast(intent);
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_card_colored;
    }
}
