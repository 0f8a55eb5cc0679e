/*
 * Base for home-screen music widgets, whose subclasses supply the layout, the play/pause icon pair
 * and performUpdate. When the system asks for an update, it first draws an idle view with default
 * art, then broadcasts a request carrying this class's name and the widget ids so that real
 * content can follow. setContent fills a RemoteViews from the service's current song, play state
 * and favorite flag. updateForAction refreshes every placed instance, but only for the metadata,
 * play-state and favorite change actions. linkButtons makes the text and art open MainActivity and
 * makes the transport and favorite buttons send actions to MusicService.
 */
package com.pelvefen.music.activities.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.pelvefen.music.R;
import com.pelvefen.music.activities.main.MainActivity;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.service.MusicService;

import kotlin.Pair;

public abstract class MusicWidgetProvider extends AppWidgetProvider {
  protected abstract int getLayoutId();

  // Icon resources for the play/pause button: first while paused, second while playing.
  protected abstract Pair<Integer, Integer> getPlayPauseIcons();

  /**
   * Null ids update every instance of the concrete subclass through its ComponentName; otherwise
   * only the given ids change.
   */
  protected final void pushUpdate(Context context, int[] appWidgetIds, RemoteViews views) {
    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
    if (appWidgetIds != null) {
      appWidgetManager.updateAppWidget(appWidgetIds, views);
    } else {
      ComponentName componentName = new ComponentName(context, this.getClass());
      appWidgetManager.updateAppWidget(componentName, views);
    }
  }

  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    // The idle view shows at once, and the broadcast that follows carries the widget name and ids
    // so the same instances can be targeted for real content.
    this.updateWidgetViews(context, appWidgetIds);
    Intent intent = new Intent("com.example.music.appwidgetupdate");
    intent.putExtra("com.example.musicapp_widget_name", this.getWidgetName());
    intent.putExtra("appWidgetIds", appWidgetIds);
    intent.addFlags(1073741824);
    context.sendBroadcast(intent);
  }

  private void updateWidgetViews(Context context, int[] appWidgetIds) {
    RemoteViews views = new RemoteViews(context.getPackageName(), this.getLayoutId());
    views.setImageViewResource(R.id.image, R.drawable.default_album_art);
    views.setTextViewText(R.id.title, context.getString(R.string.widget_idle_title));
    // Passing false shows the unfilled favorite icon until content arrives.
    this.linkButtons(views, context, false);
    this.pushUpdate(context, appWidgetIds, views);
  }

  protected final void setContent(MusicService service, RemoteViews remoteViews, Bitmap bgBitmap, boolean isFavorite) {
    Song song = service.getCurrentSong();
    // The idle text applies only when both fields are empty; for example, an empty title with
    // artist "X" takes the else branch, showing a blank title and "X – album".
    if (TextUtils.isEmpty(song.getTitle()) && TextUtils.isEmpty(song.getArtistName())) {
      remoteViews.setTextViewText(R.id.title, service.getString(R.string.widget_idle_title));
      remoteViews.setViewVisibility(R.id.dash, 8);
      remoteViews.setViewVisibility(R.id.subtitle, 8);
      remoteViews.setViewVisibility(R.id.artist_album, 8);
    } else {
      remoteViews.setViewVisibility(R.id.dash, 0);
      remoteViews.setViewVisibility(R.id.subtitle, 0);
      remoteViews.setTextViewText(R.id.title, song.getTitle());
      remoteViews.setTextViewText(R.id.subtitle, song.getArtistName());
      remoteViews.setTextViewText(R.id.artist_album, song.getArtistName() + " \u2013 " + song.getAlbumName());
    }
    // The first icon of the pair is used while paused and the second while playing.
    Number playPauseIcon = !service.isPlaying() ? this.getPlayPauseIcons().getFirst() : this.getPlayPauseIcons().getSecond();
    remoteViews.setImageViewResource(R.id.play_pause, playPauseIcon.intValue());
    // A null bitmap leaves whatever image the view already holds.
    if (bgBitmap != null) {
      remoteViews.setImageViewBitmap(R.id.image, bgBitmap);
    }

    this.linkButtons(remoteViews, service, isFavorite);
  }

  public final void linkButtons(RemoteViews remoteViews, Context service, boolean isFavorite) {
    Intent action = new Intent(service, MainActivity.class);
    action.setAction("expand_panel");
    action.setFlags(335544320);
    ComponentName serviceName = new ComponentName(service, MusicService.class);
    // The title, subtitle and art views share this one PendingIntent.
    PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, action, 0);
    remoteViews.setOnClickPendingIntent(R.id.title, pendingIntent);
    remoteViews.setOnClickPendingIntent(R.id.subtitle, pendingIntent);
    remoteViews.setOnClickPendingIntent(R.id.image, pendingIntent);
    remoteViews.setOnClickPendingIntent(R.id.previous, this.buildServiceIntent(service, "com.example.music.rewind", serviceName));
    remoteViews.setOnClickPendingIntent(R.id.play_pause, this.buildServiceIntent(service, "com.example.music.togglepause", serviceName));
    remoteViews.setOnClickPendingIntent(R.id.next, this.buildServiceIntent(service, "com.example.music.skip", serviceName));
    remoteViews.setImageViewResource(R.id.favorite, isFavorite ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
    remoteViews.setOnClickPendingIntent(R.id.favorite, this.buildServiceIntent(service, "com.example.music.togglefavorite", serviceName));
  }

  /**
   * The explicit component means only MusicService receives the action; from API 26, a
   * foreground-service start is used because background service starts are restricted there.
   */
  protected final PendingIntent buildServiceIntent(Context context, String action, ComponentName serviceName) {
    // Every call uses request code 0, so the action string is what keeps the four button intents
    // distinct, since PendingIntent matching compares actions.
    Intent intent = new Intent(action);
    intent.setComponent(serviceName);
    PendingIntent pendingIntent;
    if (Build.VERSION.SDK_INT >= 26) {
      pendingIntent = PendingIntent.getForegroundService(context, 0, intent, 0);
    } else {
      pendingIntent = PendingIntent.getService(context, 0, intent, 0);
    }

    return pendingIntent;
  }

  public final void updateForAction(MusicService service, String what) {
    // Skips all work when no instance of this subclass is placed.
    if (this.hasWidgetInstances(service)) {
      // Any other action is ignored, even when instances exist.
      if ("com.example.music.metachanged".equals(what) || "com.example.music.playstatechanged".equals(what) || "com.example.musicfavoritestatechanged".equals(what)) {
        int[] appWidgetIds = AppWidgetManager.getInstance(service).getAppWidgetIds(new ComponentName(service, this.getClass()));
        this.performUpdate(service, appWidgetIds);
      }

    }
  }

  /**
   * Subclasses build complete views, for example through setContent, and push them for the given
   * ids.
   */
  public abstract void performUpdate(MusicService service, int[] appWidgetIds);

  private boolean hasWidgetInstances(Context context) {
    AppWidgetManager manager = AppWidgetManager.getInstance(context);
    int[] mAppWidgetIds = manager.getAppWidgetIds(new ComponentName(context, this.getClass()));
    return mAppWidgetIds.length != 0;
  }

  /**
   * The fully qualified class name, sent as a broadcast extra, identifies which widget subclass
   * asked for an update.
   */
  public final String getWidgetName() {
    String name = this.getClass().getName();
    return name;
  }
}
