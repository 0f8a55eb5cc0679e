/*
 * Text-with-image music widget that, on update, creates a RemoteViews for its layout and posts a
 * single TextWithImageWidgetLoader covering all given ids. That loader's target calls the static
 * updateWidget, which samples the playing state and queues a TextWithImageUpdateTask with the
 * views, bitmap and ids on AppExecutors.DEFAULT.
 */
package com.pelvefen.music.activities.appwidgets;

import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.pelvefen.music.R;
import com.pelvefen.music.service.MusicService;

import com.pelvefen.music.AppExecutors;
import unnamed.BaseMusicWidget;
import com.bumptech.glide.request.target.Target;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TextWithImageUpdateTask;
import kotlin.Pair;

public final class WidgetTextWithImage extends BaseMusicWidget {

    /**
     * Latest artwork load for the whole id set, or null before the first update;
     * TextWithImageWidgetLoader clears it before replacing it.
     */
    public Target<Bitmap> target;


    @Override
    public Pair<Integer, Integer> getDrawableIds() {
        return new Pair<>(R.drawable.widget_text_with_image_primary, R.drawable.widget_text_secondary);
    }

    @Override
    public void onUpdate(MusicService service, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        RemoteViews views = new RemoteViews(service.getPackageName(), getLayoutId());
        service.postTask(new TextWithImageWidgetLoader( this, service, views, appWidgetIds));
    }

    public static final void updateWidget(WidgetTextWithImage image, final MusicService service, final RemoteViews views, final Bitmap bitmap, final int[] appWidgetIds) {
        boolean playing = service.isPlaying();
        AppExecutors.DEFAULT.execute((Runnable)(new TextWithImageUpdateTask(image, service, views, bitmap, playing, appWidgetIds)));
    }


    @Override
    public int getLayoutId() {
        return R.layout.widget_text_with_image;
    }
}
