package com.pelvefen.music.activities.appwidgets;

import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.pelvefen.music.R;
import com.pelvefen.music.service.MusicService;

import unnamed.AppExecutors;
import unnamed.BaseMusicWidget;
import unnamed.ImageTarget;
import unnamed.NullChecks;
import unnamed.TextWithImageUpdateTask;
import unnamed.ValuePair;

/**
 * Text widget with rounded artwork; unlike the other artwork widgets, one loader serves all ids.
 */
public final class WidgetTextWithImage extends BaseMusicWidget {

    public ImageTarget<Bitmap> target;


    @Override
    public ValuePair<Integer, Integer> getDrawableIds() {
        // The secondary drawable is shared with WidgetText.
        return new ValuePair<>(R.drawable.widget_text_with_image_primary, R.drawable.widget_text_secondary);
    }

    @Override
    public void onUpdate(MusicService service, int[] appWidgetIds) {
        NullChecks.checkParameterNotNull(service, "service");
        NullChecks.checkParameterNotNull(appWidgetIds, "appWidgetIds");
        RemoteViews views = new RemoteViews(service.getPackageName(), getLayoutId());
        // A single loader and one RemoteViews cover every id, so all instances show the same
        // image.
        service.postTask(new TextWithImageWidgetLoader( this, service, views, appWidgetIds));
    }

    public static final void updateWidget(WidgetTextWithImage image, final MusicService service, final RemoteViews views, final Bitmap bitmap, final int[] appWidgetIds) {
        // The playing state is read when the artwork arrives; the views are then built on
        // AppExecutors.DEFAULT.
        boolean playing = service.isPlaying();
        AppExecutors.DEFAULT.execute((Runnable)(new TextWithImageUpdateTask(image, service, views, bitmap, playing, appWidgetIds)));
    }


    @Override
    public int getLayoutId() {
        return R.layout.widget_text_with_image;
    }
}
