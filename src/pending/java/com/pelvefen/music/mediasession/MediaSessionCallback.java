/*
 * Routes media-session commands from controllers such as Android Auto to the music service, so
 * each play, pause, skip, seek, stop, search or custom action becomes a call on that service.
 * Requests by media id or search text go to the Android Auto helper, which later calls back one of
 * the two nested callbacks; these open the returned songs as the new queue. Custom actions change
 * favorite, repeat or shuffle state and then push the new playback state back to the session.
 */
package com.pelvefen.music.mediasession;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.util.Log;

import com.pelvefen.music.auto.AndroidAutoHelper;
import com.pelvefen.music.insets.AlbumArtHelper.AlbumArtLoader;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.service.MediaButtonIntentReceiver;
import com.pelvefen.music.service.MusicService;
import com.pelvefen.music.util.LogUtils;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MediaSessionCallback extends MediaSessionCompat.Callback {
    private final Context appContext;
    private final MusicService musicService;
    private final AndroidAutoHelper androidAutoHelper;

    /**
     * Rejects a null argument for any of the three collaborators by throwing at once, so later
     * callbacks need no null checks on these fields.
     */
    public MediaSessionCallback(final Context context,
                                final MusicService musicService,
                                final AndroidAutoHelper androidAutoHelper) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(musicService, "musicService");
        Intrinsics.checkNotNullParameter(androidAutoHelper, "androidAutoHelper");
        this.appContext = context;
        this.musicService = musicService;
        this.androidAutoHelper = androidAutoHelper;
    }

    @Override
    public void onSeekTo(long pos) {
        // Narrows the session's long position to the int the service takes, then reports the seek
        // as complete.
        musicService.seek((int) pos);
        musicService.notifySeekComplete();
    }

    @Override
    public void onPlayFromMediaId(final String mediaId, final Bundle extras) {
        // The recent-root id has no song list to load, so it just advances to the next song; every
        // other id must be non-null and is resolved asynchronously.
        if (Intrinsics.areEqual(mediaId, "media:/recent_root/")) {
            MusicService.playNextSong$default(musicService, false, 1, null);
        } else {
            Intrinsics.checkNotNull(mediaId);
            androidAutoHelper.loadSongsForMediaId(mediaId, new PlaySearchResultsCallback());
        }
    }

    @Override
    public void onCustomAction(final String action, final Bundle extras) {
        Intrinsics.checkNotNullParameter(action, "action");
        // Each handled action refreshes the session's playback state afterwards so controllers
        // show the new favorite, repeat or shuffle state; unknown actions are only logged.
        switch (action) {
            case "com.example.music.togglefavorite":
                AlbumArtLoader.toggleFavorite(appContext,
                        AudioSessionProvider.INSTANCE.getCurrentSong());
                musicService.updateMediaSessionPlaybackState();
                break;
            case "com.example.music.cyclerepeat":
                AudioSessionProvider.INSTANCE.cycleRepeatMode();
                musicService.updateMediaSessionPlaybackState();
                break;
            case "com.example.music.toggleshuffle":
                musicService.toggleShuffle();
                musicService.updateMediaSessionPlaybackState();
                break;
            default:
                LogUtils.log$default(this, "Unsupported action: " + action, null, 2, null);
                break;
        }

    }

    @Override
    public void onPlay() {
        musicService.play(true);
    }

    @Override
    public void onPause() {
        musicService.pause();
    }

    @Override
    public void onSkipToQueueItem(long id) {
        // Finds the queue position whose song id equals the session's queue-item id, e.g. ids [7,
        // 12, 30] with id 12 give index 1; a missing id leaves i at -1 and nothing plays.
        List<Song> queue = musicService.getPlayingQueue();
        int i = 0;
        Iterator<Song> iterator = queue.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                i = -1;
                break;
            } else if (iterator.next().getId() == id) {
                break;
            } else {
                i++;
            }
        }
        if (i != -1) {
            MusicService.playSongAt$default(musicService, i, false, 2, null);
        }
    }

    @Override
    public void onSkipToNext() {
        MusicService.playNextSong$default(musicService, false, 1, null);
    }

    @Override
    public void onPlayFromSearch(String query, Bundle extras) {
        Log.d("SEARCH QUERY ", String.valueOf(query));
        // A null or empty query cannot be searched, so playback simply moves on to the next song.
        if (TextUtils.isEmpty(query)) {
            MusicService.playNextSong$default(musicService, false, 1, null);
        } else {
            Intrinsics.checkNotNull(query);
            // A missing extras bundle is replaced by Bundle.EMPTY so the helper always receives a
            // bundle.
            androidAutoHelper.searchSongs(query, extras != null ? extras : Bundle.EMPTY, new PlaySongsCallback());
        }
    }

    @Override
    public void onSkipToPrevious() {
        musicService.playPreviousSong(true);
    }

    @Override
    public boolean onMediaButtonEvent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "mediaButtonIntent");
        // Returns whether the receiver handled the button press, which tells the session whether
        // to fall back to its own handling.
        return MediaButtonIntentReceiver.Companion.handleIntent(appContext, intent);
    }

    @Override
    public void onStop() {
        musicService.stopPlayback();
    }

    /**
     * Receives the songs loaded for a media id plus a start position and opens them as the queue
     * from that position.
     */
    final class PlaySearchResultsCallback extends Lambda<Unit> implements Function2<List<? extends Song>, Integer, Unit> {
        PlaySearchResultsCallback() {
            super(2);
        }

        public final void playSongsAt(List<? extends Song> songs, int i) {
            Intrinsics.checkNotNullParameter(songs, "songs");
            musicService.openQueue(songs, i, true);
        }

        @Override
        public Unit invoke(List<? extends Song> songs, Integer position) {
            // Unboxes the position, so a null position throws here.
            playSongsAt(songs, position.intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Receives search results and opens them as the queue starting at the first song.
     */
    final class PlaySongsCallback extends Lambda<Unit> implements Function1<List<? extends Song>, Unit> {

        PlaySongsCallback() {
            super(1);
        }

        public final void playSongs(List<? extends Song> songs) {
            Intrinsics.checkNotNullParameter(songs, "songs");
            musicService.openQueue(songs, 0, true);
        }

        @Override
        public Unit invoke(List<? extends Song> songs) {
            playSongs(songs);
            return Unit.INSTANCE;
        }
    }
}
