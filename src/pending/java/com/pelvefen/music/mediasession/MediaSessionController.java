/*
 * Publishes the music service's playback to the platform media session: the position, the
 * play/pause state, the current song's metadata and, under Android Auto, the play queue. The
 * constructor creates and activates the session, wires the button receiver and callback, and hands
 * the session token to the service. The service then calls updatePlaybackState and updateMetadata
 * whenever its state changes. updateMetadata may finish later on the main thread, once Glide has
 * loaded the album art. stop releases the session, so no update should follow it.
 */
package com.pelvefen.music.mediasession;

import kotlin.collections.CollectionsKt;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvefen.music.R;
import com.pelvefen.music.auto.AndroidAutoDetector;
import com.pelvefen.music.auto.AndroidAutoHelper;
import com.pelvefen.music.glide.song.GlideRequest;
import com.pelvefen.music.imaging.transformations.ImageTransformation;
import com.pelvefen.music.insets.AlbumArtLoader;
import com.pelvefen.music.insets.ScreenSize;
import com.pelvefen.music.models.ShuffleMode;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.service.MediaButtonIntentReceiver;
import com.pelvefen.music.service.MusicService;
import com.pelvefen.music.settings.PreferenceStorage;
import com.pelvefen.music.settings.SettingsStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MediaSessionController {

    /**
     * Single shared instance of the nested helper, whose private constructor prevents any other;
     * its methods copy bitmaps and build queue items.
     */
    public static final MediaHelper companion = new MediaHelper();
    private final MusicService service;
    private final PreferenceStorage settings;
    private MediaSessionCompat mediaSession;

    public MediaSessionController(final MusicService service,
            final AndroidAutoHelper androidAutoHelper) {

        this.service = service;
        this.settings = SettingsStore.Companion.getInstance(this.service);

        final Context applicationContext = this.service.getApplicationContext();

        // The same component and pending intent are given both to the session constructor and to
        // setMediaButtonReceiver below, so hardware button broadcasts reach
        // MediaButtonIntentReceiver.
        ComponentName mediaButtonReceiverComponentName = new ComponentName(applicationContext,
                MediaButtonIntentReceiver.class);
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setComponent(mediaButtonReceiverComponentName);
        PendingIntent mediaButtonReceiverPendingIntent = PendingIntent
                .getBroadcast(this.service.getApplicationContext(), 0, mediaButtonIntent, 0);

        Context appContext = this.service.getApplicationContext();
        MediaSessionCallback mediaSessionCallback = new MediaSessionCallback(appContext,
                this.service, androidAutoHelper);
        mediaSession = new MediaSessionCompat(this.service.getApplicationContext(),
                "OtoMusicPlayer", mediaButtonReceiverComponentName,
                mediaButtonReceiverPendingIntent);

        // The callback is attached before the session is activated, so commands arriving right
        // after activation already have a handler.
        mediaSession.setCallback(mediaSessionCallback);
        mediaSession.setActive(true);
        mediaSession.setMediaButtonReceiver(mediaButtonReceiverPendingIntent);

        // Asks Android Auto to always keep room for the queue button in its action bar, even
        // before a queue is set.
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.google.android.gms.car.media.ALWAYS_RESERVE_SPACE_FOR.ACTION_QUEUE", true);
        mediaSession.setExtras(bundle);

        // The token is only valid once the session exists, so this must remain the last step of
        // construction.
        this.service.setSessionToken(mediaSession.getSessionToken());
    }

    /**
     * Adds three custom actions: repeat, shuffle and favorite. Each action's icon reflects the
     * current service state, so the buttons must be rebuilt on every state change. The action id
     * strings are what the callback receives when a button is pressed, so they must match the ids
     * it checks for.
     */
    private final void addCustomActions(final PlaybackStateCompat.Builder stateBuilder) {
        int repeatIcon;
        // Repeat mode THIS shows the repeat-one icon and ALL shows the plain repeat icon; any
        // other mode falls to the disabled icon.
        switch (this.service.getRepeatMode()) {
            case THIS:
                repeatIcon = R.drawable.ic_repeat_one;
                break;
            case ALL:
                repeatIcon = R.drawable.ic_repeat;
                break;
            default:
                repeatIcon = R.drawable.ic_repeat_disabled;
                break;
        }

        stateBuilder.addCustomAction(
                (new PlaybackStateCompat.CustomAction.Builder("com.example.music.cyclerepeat",
                        this.service.getString(R.string.action_cycle_repeat), repeatIcon)).build());

        int shuffleIcon =
                this.service.getShuffleMode() == ShuffleMode.NONE ? R.drawable.ic_shuffle_disabled
                        : R.drawable.ic_shuffle;

        stateBuilder.addCustomAction((new PlaybackStateCompat.CustomAction.Builder("com.example.music.toggleshuffle",
                this.service.getString(R.string.action_toggle_shuffle), shuffleIcon)).build());

        // The favorite icon is looked up for the current song each time, so toggling a favorite
        // only shows after the next playback-state update.
        int favoriteIcon =
                AlbumArtLoader.INSTANCE
                        .isFavorite(this.service, this.service.getCurrentSong()) ?
                        R.drawable.ic_favorite_white : R.drawable.ic_favorite_border_white;

        stateBuilder.addCustomAction((new PlaybackStateCompat.CustomAction.Builder("com.example.music.togglefavorite",
                this.service.getString(R.string.action_toggle_favorite), favoriteIcon)).build());
    }

    public final MediaSessionCompat getMediaSession() {
        return this.mediaSession;
    }

    /**
     * Builds a fresh state on every call instead of patching the previous one, so whatever this
     * method sets, including the custom actions, fully replaces the earlier state.
     */
    public final void updatePlaybackState() {

        final PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
        // bitmask of the supported PlaybackStateCompat actions
        stateBuilder.setActions(7991L);

        // 3 and 2 are PlaybackStateCompat.STATE_PLAYING and STATE_PAUSED. A stopped service is
        // therefore reported as paused, and the playback speed is reported as 1.0.
        final int playPauseStatus = this.service.isPlaying() ? 3 : 2;
        stateBuilder.setState(playPauseStatus, this.service.getCurrentPosition(), 1.0F);

        final Song song = this.service.getCurrentSong();

        // An id of -1 marks that no song is loaded, so no active queue item is set. Otherwise the
        // id matches the queue item ids built by songToQueueItem.
        if (song.getId() != -1) {
            stateBuilder.setActiveQueueItemId(song.getId());
        }

        addCustomActions(stateBuilder);
        this.mediaSession.setPlaybackState(stateBuilder.build());
    }

    /**
     * Builds text metadata first and publishes it at once when no artwork will be loaded.
     * Otherwise it loads the artwork asynchronously and publishes once the load succeeds or fails.
     */
    public final void updateMetadata() {

        final Song song = this.service.getCurrentSong();

        // With no current song the metadata is cleared rather than left showing the previous
        // track.
        if (song.getId() == -1) {
            this.mediaSession.setMetadata(null);
            return;
        }

        final MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(song.getId()));
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song.getArtistName());
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, song.getArtistName());
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, song.getAlbumName());
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.getTitle());
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, song.getDuration());
        // Queue positions are zero-based, so position 0 is reported as track 1 of
        // getQueue().size().
        builder.putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER,
                this.service.getQueuePosition() + 1);
        builder.putLong(MediaMetadataCompat.METADATA_KEY_YEAR, song.getYear());
        // Starts with no artwork, so a failed load still publishes metadata without a stale image.
        builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, null);
        builder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS,
                this.service.getQueue().size());
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, song.getTitle());
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, song.getArtistName());
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, song.getAlbumName());

        // Under Android Auto, the text metadata and the queue are pushed before the art loads.
        // Metadata is set again once the art loads. The queue is copied into a new list before
        // being converted.
        if (AndroidAutoDetector.INSTANCE.isAndroidAuto(this.service)) {
            this.mediaSession.setMetadata(builder.build());
            this.mediaSession.setQueue(companion.convertSongs(new ArrayList<>(this.service.getQueue())));
            this.mediaSession.setQueueTitle(this.service.getString(R.string.your_queue));
        }

        // When explicit content is disallowed and Android Auto is not detected, the text metadata
        // is published and no artwork is requested.
        if (!this.settings.isExplicitContentAllowed() && !AndroidAutoDetector.INSTANCE
                .isAndroidAuto(this.service)) {
            this.mediaSession.setMetadata(builder.build());
            return;
        }

        final Point screenSize = ScreenSize.INSTANCE.getScreenSize(this.service);

        GlideRequest.Companion factory = GlideRequest.Companion;
        RequestManager requestManager = Glide.with(this.service);
        RequestBuilder<Bitmap> glideRequest = factory.createSongBitmapRequest(requestManager, song,
                this.service, null).override(screenSize.x, screenSize.y);

        // Blurring is skipped under Android Auto even when the blur setting is on, so the car
        // display gets the plain artwork.
        if (this.settings.isBlurArtEnabled() && !AndroidAutoDetector.INSTANCE
                .isAndroidAuto(this.service)) {
            // Kotlin default-arguments constructor: mask 50 keeps the defaults of the 2nd, 5th and 6th arguments
            glideRequest.transform(new ImageTransformation(this.service, 0, false, 10, 0.0F, 0.0F, 50, null));
        }

        // Glide's into must run on the main thread. The builder is captured, so the callbacks
        // below publish every field set earlier plus the bitmap.
        this.service.runOnMainThread(new Runnable() {
            @Override
            public final void run() {

                glideRequest.into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(Drawable error) {
                        // On failure, the metadata still goes out, with its artwork left null.
                        MediaSessionController.this.getMediaSession()
                                .setMetadata(builder.build());
                    }

                    @Override
                    public void onResourceReady(Bitmap resource,
                            Transition<? super Bitmap> transition) {
                        // The copy can be null after an out-of-memory error, and the metadata then
                        // carries no artwork.
                        Bitmap copy = MediaSessionController.companion.tryCopyBitmap(resource);
                        builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, copy);
                        MediaSessionController.this.getMediaSession().setMetadata(builder.build());
                    }
                });
            }
        });
    }

    /**
     * Deactivating before release lets controllers see the session end; the session cannot be
     * reused after this.
     */
    public final void stop() {
        this.mediaSession.setActive(false);
        this.mediaSession.release();
    }

    public static final class MediaHelper {

        private MediaHelper() {
        }

        /**
         * A null config, for example from an unusual bitmap format, falls back to RGB_565. The
         * result is an immutable copy the metadata can hold, separate from the bitmap Glide
         * delivered. Returns null if memory runs out during the copy.
         */
        private final Bitmap tryCopyBitmap(Bitmap bitmap) {
            Bitmap.Config bitmapConfig =
                    bitmap.getConfig() == null ? Bitmap.Config.RGB_565 : bitmap.getConfig();

            Bitmap bitmap2 = null;
            try {
                bitmap2 = bitmap.copy(bitmapConfig, false);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }

            return bitmap2;
        }

        /**
         * Maps each song in order to a queue item. For a List the capacity is its size; 10 is only
         * the fallback for non-collections.
         */
        private final List<MediaSessionCompat.QueueItem> convertSongs(List<? extends Song> songs) {
            ArrayList<MediaSessionCompat.QueueItem> pendingMediaItems = new ArrayList<>(
                    CollectionsKt.collectionSizeOrDefault(songs, 10));
            Iterator iterator = songs.iterator();

            while (iterator.hasNext()) {
                Song song = (Song) iterator.next();
                pendingMediaItems
                        .add(MediaSessionController.companion.songToQueueItem(song));
            }

            return pendingMediaItems;
        }

        /**
         * Uses the song id both as media id text and as queue item id, so setActiveQueueItemId in
         * updatePlaybackState can highlight the matching entry.
         */
        private final MediaSessionCompat.QueueItem songToQueueItem(Song song) {

            MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
            builder.setMediaId(String.valueOf(song.getId()));
            builder.setTitle(song.getTitle());
            // Artwork is fetched by album id for every queue entry, so converting a long queue
            // performs one lookup per song.
            builder.setIconBitmap((AlbumArtLoader.INSTANCE
                    .getAlbumArt(song.getAlbumId())));
            builder.setSubtitle(song.getArtistName());

            MediaDescriptionCompat mediaDescriptionCompat = builder.build();

            return new MediaSessionCompat.QueueItem(mediaDescriptionCompat, song.getId());
        }

    }

}
