/*
 * Abstract base for the music app's home-screen widgets. Subclasses supply the layout, the
 * play/pause icon pair, a widget name and a refresh routine. onUpdate first pushes placeholder
 * views with working click intents. It then broadcasts an update request, limited to this
 * package's dynamically registered receivers, that carries the widget name and ids, so the running
 * music service can repaint with real state. bindSongState fills the views from the service's
 * current song and rebinds every click intent.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.graphics.drawable.DrawableKt;

import com.pelvefen.music.R;
import com.pelvefen.music.activities.main.MainActivity;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.service.MusicService;

import java.util.HashMap;

import app.codec.NPFog;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public abstract class MusicWidgetProvider extends AppWidgetProvider {

    public static final JobKey sharedHelper = new JobKey(13);
    public static volatile HashMap cache = new HashMap();
    /**
     * Filled lazily by getDefaultArt and reused by later calls on this provider instance.
     */
    public Bitmap placeholderArt;

    /**
     * The first element is the icon resource used while paused and the second while playing. Both
     * are read as Number.
     */
    public abstract Pair getButtonIcons();

    public abstract int getLayoutId();

    public abstract String getWidgetName();

    public abstract void refreshWidget(MusicService service, int[] appWidgetIds);

    /**
     * When both title and artist are empty, a fallback title is shown and dash, subtitle and
     * artist_album are hidden. Otherwise dash, subtitle and artist_album are shown again, because
     * this same method may have hidden them earlier.
     */
    public final void bindSongState(MusicService service, RemoteViews remoteViews, Bitmap mediaButtons, boolean favorite, boolean playing) {
        Song song = service.getCurrentSong();
        if (TextUtils.isEmpty(song.getTitle()) && TextUtils.isEmpty(song.getArtistName())) {
            remoteViews.setTextViewText(R.id.title, service.getString(NPFog.d(R.string.zh)));
            // 8 is the value of View.GONE.
            remoteViews.setViewVisibility(R.id.dash, 8);
            remoteViews.setViewVisibility(R.id.subtitle, 8);
            remoteViews.setViewVisibility(R.id.artist_album, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.dash, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.subtitle, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.artist_album, View.VISIBLE);
            remoteViews.setTextViewText(R.id.title, song.getTitle());
            remoteViews.setTextViewText(R.id.subtitle, song.getDisplayArtistName());
            remoteViews.setTextViewText(R.id.artist_album, song.getDisplayArtistName() + " – " + song.getAlbumName());
        }
        // Picks the second icon when playing and the first otherwise, then unboxes the resource
        // id.
        remoteViews.setImageViewResource(R.id.play_pause, ((Number) (!playing ? this.getButtonIcons().getFirst() : this.getButtonIcons().getSecond())).intValue());
        // A null bitmap leaves the image view's current content untouched.
        if (mediaButtons != null) {
            remoteViews.setImageViewBitmap(R.id.image, mediaButtons);
        }
        MusicWidgetProvider.bindClickIntents(remoteViews, service, favorite);
    }

    // Bit 4 of the mask drops the artwork; the favorite state is always reset.
    public static void bindPlaybackState(MusicWidgetProvider provider, MusicService service, RemoteViews remoteViews, Bitmap artwork, boolean playing, int mask) {
        // Example: mask 5 gives 5 & 4 = 4, so the artwork is replaced by null. Mask 3 gives 0, so
        // the artwork is kept.
        provider.bindSongState(service, remoteViews, (mask & 4) != 0 ? null : artwork, false, playing);
    }

    public static void bindClickIntents(RemoteViews widgetViews, Context context, boolean isFavorite) {
        Intent openIntent = new Intent(context, MainActivity.class);
        openIntent.setAction("expand_panel");
        // NEW_TASK is needed because the intent starts from a widget rather than an activity.
        // CLEAR_TOP drops activities above an existing MainActivity.
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ComponentName serviceComponent = new ComponentName(context, MusicService.class);
        Uri uri = Uri.EMPTY;
        PendingIntent launchAppIntent = PendingIntent.getActivity(context, 0, openIntent, PendingIntent.FLAG_IMMUTABLE);
        widgetViews.setOnClickPendingIntent(R.id.title, launchAppIntent);
        widgetViews.setOnClickPendingIntent(R.id.subtitle, launchAppIntent);
        widgetViews.setOnClickPendingIntent(R.id.image, launchAppIntent);
        // All service intents share request code 0. They stay distinct PendingIntents because
        // their action strings differ.
        widgetViews.setOnClickPendingIntent(R.id.previous, MusicWidgetProvider.createServicePendingIntent(context, "com.example.music.rewind", serviceComponent));
        widgetViews.setOnClickPendingIntent(R.id.play_pause, MusicWidgetProvider.createServicePendingIntent(context, "com.example.music.togglepause", serviceComponent));
        widgetViews.setOnClickPendingIntent(R.id.next, MusicWidgetProvider.createServicePendingIntent(context, "com.example.music.skip", serviceComponent));
        // Only the icon reflects the favorite flag. Tapping always sends the same toggle action.
        widgetViews.setImageViewResource(R.id.favorite, isFavorite ? R.drawable.nr : R.drawable.nq);
        widgetViews.setOnClickPendingIntent(R.id.favorite, MusicWidgetProvider.createServicePendingIntent(context, "com.example.music.togglefavorite", serviceComponent));
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), this.getLayoutId());
        // Placeholder image and title shown until the service answers the broadcast below.
        remoteViews.setImageViewResource(R.id.image, R.drawable.uz);
        remoteViews.setTextViewText(R.id.title, context.getString(NPFog.d(R.string.zh)));
        MusicWidgetProvider.bindClickIntents(remoteViews, context, false);
        // Pushed before broadcasting, so the widget has clickable views even if no receiver
        // responds.
        MusicWidgetProvider.pushWidgetUpdate(context, appWidgetIds, remoteViews);
        Intent refreshIntent = new Intent("com.example.music.appwidgetupdate");
        refreshIntent.setPackage(context.getPackageName());
        refreshIntent.putExtra("com.example.musicapp_widget_name", this.getWidgetName());
        refreshIntent.putExtra("appWidgetIds", appWidgetIds);
        // Only receivers registered at runtime get this broadcast, so it does not start the app's
        // process.
        refreshIntent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
        context.sendBroadcast(refreshIntent);
    }

    public static void pushWidgetUpdate(Context context, int[] appWidgetIds, RemoteViews remoteViews) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Replaces the entire view hierarchy for every id in the array.
        manager.updateAppWidget(appWidgetIds, remoteViews);
    }

    public static PendingIntent createServicePendingIntent(Context context, String action, ComponentName target) {
        Intent serviceIntent = new Intent(action);
        serviceIntent.setComponent(target);
        Uri uri = Uri.EMPTY;
        // Started as a foreground service, so the service must promote itself to the foreground
        // shortly after starting.
        return PendingIntent.getForegroundService(context, 0, serviceIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    public final Bitmap getDefaultArt(Context context) {
        if (this.placeholderArt == null) {
            Drawable drawable = context.getDrawable(NPFog.d(2131232600));
            // Throws if the drawable resource cannot be loaded, instead of caching a null.
            Intrinsics.checkNotNull(drawable);
            // The bitmap is sized to the drawable's intrinsic width and height.
            this.placeholderArt = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
        }
        return this.placeholderArt;
    }
}
