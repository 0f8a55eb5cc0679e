/*
 * Builds a media-style playback notification for the music service and fills it with the current
 * song's title, artist, album, favorite and play/pause state and cover art. refreshArtwork is the
 * entry point: it calls clearArtwork(false), then on the main thread cancels the previous Glide
 * target and starts a 200x200 center-cropped load. The load's callback passes the loaded bitmap,
 * or a placeholder drawn into a bitmap, to applyArtwork. applyArtwork records the play state and
 * hands a task to BackgroundExecutor, which edits the one shared builder and may post it.
 */
package com.pelvefen.music.notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;
import com.pelvefen.music.R;
import com.pelvefen.music.activities.main.MainActivity;
import com.pelvefen.music.glide.song.GlideRequest;
import com.pelvefen.music.insets.AlbumArtHelper;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.service.MusicService;
import unnamed.BackgroundExecutor;

import java.util.Objects;

public final class NotificationArtworkLoader extends BaseNotification {

    /**
     * Target of the latest artwork load, kept so the next refresh can clear it before starting
     * another; assigned on the main thread.
     */
    private Target<Bitmap> bitmapRequest;

    /**
     * Single builder reused for every update, so the actions added at creation are later replaced
     * by index rather than appended again.
     */
    private NotificationCompat.Builder notificationBuilder;

    /**
     * Static entry the inner update task uses to reach the lazily created builder.
     */
    public static final NotificationCompat.Builder getBuilderFor(NotificationArtworkLoader notificationArtworkLoader, MusicService musicService) {
        return notificationArtworkLoader.getOrCreateBuilder(musicService);
    }

    // Lazily creates the shared builder once, using double-checked locking.
    private final NotificationCompat.Builder getOrCreateBuilder(MusicService musicService) {
        if (notificationBuilder == null) {
            synchronized (this) {
                if (notificationBuilder == null) {
                    notificationBuilder = createNotificationBuilder(musicService);
                }
            }
        }

        return Objects.requireNonNull(notificationBuilder);
    }

    public final void setBitmapRequest(Target<Bitmap> target) {
        this.bitmapRequest = target;
    }

    /**
     * Intrinsics throws if the service is null, before any intent is built.
     */
    public final NotificationCompat.Builder createNotificationBuilder(MusicService musicService) {
        Intrinsics.checkNotNullParameter(musicService, "service");

        Intent intent = new Intent(musicService, MainActivity.class);
        intent.setAction("expand_panel");
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity context, and
        // CLEAR_TOP brings an existing MainActivity forward instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent contentIntent = PendingIntent.getActivity(musicService, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        ComponentName componentName = new ComponentName(musicService, MusicService.class);
        // Explicit component so the delete intent, fired when the user dismisses the notification,
        // reaches MusicService.
        Intent quitIntent = new Intent("com.example.music.quitservice");
        quitIntent.setComponent(componentName);

        PendingIntent deleteIntent = PendingIntent.getService(musicService, 0, quitIntent, 0);


        // Initial actions assume not favorite and not playing; applyArtwork overwrites these slots
        // with the real state.
        NotificationCompat.Action favoriteAction = NotificationActions.Companion.createFavoriteAction(false, musicService);
        NotificationCompat.Action playPauseAction = NotificationActions.Companion.createPlayPauseAction(false, musicService);
        NotificationCompat.Action prevAction = NotificationActions.Companion.createPreviousAction(musicService);
        NotificationCompat.Action nextAction = NotificationActions.Companion.createNextAction(musicService);

        MediaStyle mediaStyle = new MediaStyle();
        mediaStyle.setMediaSession(musicService.getMediaSessionHelper().session.getSessionToken());
        // Indices follow the addAction order below (0 favorite, 1 previous, 2 play/pause, 3 next),
        // so the compact view shows previous, play/pause and next, and favorite appears only when
        // expanded.
        mediaStyle.setShowActionsInCompactView(1, 2, 3);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(musicService, "playing_notification");
        builder.setSmallIcon(R.drawable.ic_oto);
        builder.setContentIntent(contentIntent);
        builder.setDeleteIntent(deleteIntent);
        builder.setShowWhen(false);
        // Changing this order breaks both the compact-view indices and the mActions slots replaced
        // in applyArtwork.
        builder.addAction(favoriteAction);
        builder.addAction(prevAction);
        builder.addAction(playPauseAction);
        builder.addAction(nextAction);
        builder.setStyle(mediaStyle);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        Intrinsics.checkNotNullExpressionValue(builder, "NotificationCompat.Build…Compat.VISIBILITY_PUBLIC)");
        return builder;
    }

    public final Target<Bitmap> getBitmapRequest() {
        return this.bitmapRequest;
    }

    @SuppressLint({"RestrictedApi"})
    public final synchronized void applyArtwork(final Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");

        // Play state is captured when the artwork arrives, not when the background task runs.
        final boolean isPlaying = getService().isPlaying();

        // Wrapped as a Kotlin Function0 so BackgroundExecutor can run it; invoke just delegates.
        class UpdateNotificationTask extends Lambda<Unit> implements Function0<Unit> {
            UpdateNotificationTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                updateNotification();
                return Unit.INSTANCE;
            }

            public final void updateNotification() {
                Song song = getService().getCurrentSong();
                boolean isFavorite = AlbumArtHelper.INSTANCE.isFavorite(getService(), song);
                NotificationCompat.Builder notificationBuilder = getBuilderFor(NotificationArtworkLoader.this, getService());
                notificationBuilder.setContentTitle(song.getTitle());
                notificationBuilder.setContentText(song.getArtistName());
                notificationBuilder.setSubText(song.getAlbumName());
                // Ongoing only while playing, so a paused notification can be swiped away, which
                // fires the delete intent.
                notificationBuilder.setOngoing(isPlaying);

                // Slot 0 holds the favorite action, slot 2 the play/pause action.
                notificationBuilder.mActions.set(0, NotificationActions.Companion.createFavoriteAction(isFavorite, getService()));
                notificationBuilder.mActions.set(2, NotificationActions.Companion.createPlayPauseAction(isPlaying, getService()));
                notificationBuilder.setLargeIcon(bitmap);


                // The notification is posted only when isNotificationVisible() returns false; the
                // builder edits above persist in the shared builder either way.
                if (!isNotificationVisible()) {
                    showNotification(notificationBuilder.build(), isPlaying);
                }
            }
        }

        BackgroundExecutor.execute(new UpdateNotificationTask());
    }

    @Override
    public synchronized void refreshArtwork() {
        // Runs before the post, so it happens on the calling thread ahead of the new load.
        clearArtwork(false);
        // Glide requires into() to be called on the main thread, hence the post.
        getService().postToMain(new Runnable() {
            @Override
            public final void run() {
                Target<Bitmap> previousRequest = getBitmapRequest();
                if (previousRequest != null) {
                    // Clearing the earlier target cancels its load, so a slow old request cannot
                    // later call applyArtwork with another song's art.
                    com.bumptech.glide.Glide.with(getService()).clear(previousRequest);
                }

                NotificationArtworkLoader loader = NotificationArtworkLoader.this;
                GlideRequest.Companion glideRequest = GlideRequest.Companion;
                RequestManager requestManager = com.bumptech.glide.Glide.with(getService());
                Intrinsics.checkNotNullExpressionValue(requestManager, "Glide.with(service)");
                RequestBuilder songRequest = glideRequest.createSongBitmapRequest(requestManager, getService().getCurrentSong(), getService(), null);
                // Together with CenterCrop, the result is exactly 200x200: a 1000x600 cover scales
                // to about 333x200 and the middle 200 columns are kept.
                RequestBuilder sizedRequest = (RequestBuilder) songRequest.override(200, 200);
                CustomTarget<Bitmap> artworkTarget = new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Intrinsics.checkNotNullParameter(resource, "resource");
                        applyArtwork(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // Placeholder is rendered at its intrinsic size; a missing resource makes
                        // checkNotNull throw.
                        Drawable placeholder = androidx.core.content.ContextCompat.getDrawable(getService(), R.drawable.ic_song_placeholder_notification);
                        Intrinsics.checkNotNull(placeholder);
                        Intrinsics.checkNotNullExpressionValue(placeholder, "ContextCompat.getDrawabl…                      )!!");
                        NotificationArtworkLoader.this.applyArtwork(androidx.core.graphics.drawable.DrawableKt.toBitmap(placeholder, placeholder.getIntrinsicWidth(), placeholder.getIntrinsicHeight(), null));
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                };
                Target<Bitmap> target = ((RequestBuilder) sizedRequest.transform(new CenterCrop())).into(artworkTarget);
                // Stored so the next refreshArtwork can cancel this load.
                loader.setBitmapRequest(target);
            }
        });
    }
}
