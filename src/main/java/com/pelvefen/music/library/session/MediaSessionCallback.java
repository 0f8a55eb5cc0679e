/*
 * Receives transport and custom commands from a MediaSessionCompat and turns each into calls on
 * MusicService. Requests that name content, a search query or a media id, are first resolved to a
 * song list through the BrowseContext and then handed to openQueue by two small Kotlin function
 * objects. Stop, an empty search and the EMPTY_ROOT id all go through handleIntent with the same
 * stop Intent.
 */
package com.pelvefen.music.library.session;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pelvefen.music.models.QueueSong;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.service.MusicService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

import java.util.List;

import unnamed.BrowseContext;
import unnamed.FavoritesKt;
import unnamed.MediaButtonHelper;
import unnamed.PlayReason;

/**
 * Callbacks from the [MediaSessionCompat]
 */

public final class MediaSessionCallback extends MediaSessionCompat.Callback {

    private final Context context;
    private final MusicService musicService;
    private final BrowseContext mediaIdHelper;

    /**
     * All three collaborators are checked for null here, so a null argument fails at construction
     * rather than in a later callback.
     */
    public MediaSessionCallback(Context context, MusicService musicService, BrowseContext mediaIdHelper) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(musicService, "musicService");
        Intrinsics.checkNotNullParameter(mediaIdHelper, "mediaIdHelper");
        this.context = context;
        this.musicService = musicService;
        this.mediaIdHelper = mediaIdHelper;
    }

    @Override
    public void onCustomAction(String action, Bundle extras) {
        Intrinsics.checkNotNullParameter(action, "action");
        boolean handled = false;
        // Each branch tests the hash code first and then equals, so only an exact action string is
        // handled; anything else leaves handled false.
        if (action.hashCode() != -336607120) {
            if (action.hashCode() != 1473387941) {
                if (action.hashCode() == 1683249793 && action.equals("com.pelvefen.music.cyclerepeat")) {
                    this.musicService.getMediaSessionHelper().cycleRepeat();
                    handled = true;
                }
            } else if (action.equals("com.pelvefen.music.toggleshuffle")) {
                this.musicService.toggleShuffle();
                handled = true;
            }
        } else if (action.equals("com.pelvefen.music.togglefavorite")) {
            FavoritesKt.toggleFavorite(this.context, this.musicService.getCurrentSong());
            handled = true;
        }
        // Only a handled action refreshes the notification artwork; an unknown one is just logged
        // under the MusicService tag.
        if (handled) {
            this.musicService.getPlayingNotification().refreshArtwork();
        } else {
            Log.d("MusicService", "Unsupported action: " + action);
        }
    }

    @Override
    public void onSeekTo(long pos) {
        // The cast keeps only the low 32 bits of pos. The playback state is pushed after the seek
        // so it is taken from the new position.
        this.musicService.seekTo((int) pos);
        this.musicService.getMediaSessionHelper().updatePlaybackState();
    }

    @Override
    public void onSkipToQueueItem(long id) {
        // The id is matched against each queued song's id, not a queue position, and the first
        // match wins, so with duplicates the earliest copy plays. Example: song ids 7, 3, 9 and id
        // 3 give index 1 and openAt(1, ...). No match does nothing.
        int indexToSkip = -1;
        int index = 0;
        for (QueueSong queueSong : this.musicService.getQueueState().getQueue()) {
            if (queueSong.getSong().getId() == id) {
                indexToSkip = index;
                break;
            }
            index++;
        }
        if (indexToSkip != -1) {
            // After the break, index equals indexToSkip.
            this.musicService.openAt(index, true, PlayReason.USER_PICK);
        }
    }

    @Override
    public void onPlayFromSearch(String query, Bundle extras) {
        Log.d("SEARCH QUERY ", String.valueOf(query));
        // TextUtils.isEmpty is true for both null and "", so either takes the stop branch.
        if (!TextUtils.isEmpty(query)) {
            // A search query has been specified (non-empty or non-null); search for it
            Intrinsics.checkNotNull(query);
            new PlaySearchResultsCallback().invoke(this.mediaIdHelper.search(query));
        } else {
            // Runs only when no search was started.
            this.musicService.handleIntent(new Intent("com.example.music.stop"));
        }
    }

    @Override
    public void onPlay() {
        this.musicService.startPlayback(false);
    }

    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
        Intrinsics.checkNotNullParameter(mediaButtonIntent, "mediaButtonIntent");
        // The result comes only from MediaButtonHelper; the superclass handling is not called, so
        // there is no fallback for buttons it reports unhandled.
        return MediaButtonHelper.handleMediaButton(this.context, mediaButtonIntent);
    }

    @Override
    public void onSkipToNext() {
        this.musicService.skipToNext(true);
    }

    @Override
    public void onStop() {
        this.musicService.handleIntent(new Intent("com.example.music.stop"));
    }

    @Override
    public void onSkipToPrevious() {
        this.musicService.skipToPrevious();
    }

    @Override
    public void onPlayFromMediaId(String query, Bundle extras) {
        Toast.makeText(this.musicService, query, Toast.LENGTH_LONG).show();

        // areEqual accepts a null query, which is why this check can run before the null check
        // below.
        if (Intrinsics.areEqual(query, "EMPTY_ROOT")) {
            this.musicService.handleIntent(new Intent("com.example.music.stop"));
            return;
        }

        Intrinsics.checkNotNull(query);
        // Yields the songs and the index to start at, or null when the id resolves to nothing, in
        // which case playback is left as it was.
        Pair<List<Song>, Integer> request = this.mediaIdHelper.songsForMediaId(query);
        if (request != null) {
            new PlayAtIndexCallback().invoke(request.getFirst(), request.getSecond());
        }
    }

    @Override
    public void onRewind() {
        this.musicService.handleIntent(new Intent("com.example.music.rewind"));
    }

    private final class PlaySearchResultsCallback extends Lambda<Unit> implements Function1<List<? extends Song>, Unit> {

        PlaySearchResultsCallback() {
            super(1);
        }

        public final void playSongs(List<? extends Song> songs) {
            Intrinsics.checkNotNullParameter(songs, "songs");
            // Search results always start at their first song; the cast only changes the static
            // type.
            MediaSessionCallback.this.musicService.openQueue((List<Song>) songs, 0, true, null);
        }

        public Unit invoke(List<? extends Song> songs) {
            playSongs(songs);
            return Unit.INSTANCE;
        }
    }

    private final class PlayAtIndexCallback extends Lambda<Unit> implements Function2<List<? extends Song>, Integer, Unit> {
        PlayAtIndexCallback() {
            super(2);
        }

        public final void playSongsAt(List<? extends Song> songs, int position) {
            Intrinsics.checkNotNullParameter(songs, "songs");
            // Like the search path, but playback starts at the index resolved from the media id.
            MediaSessionCallback.this.musicService.openQueue((List<Song>) songs, position, true, null);
        }

        @Override
        public Unit invoke(List<? extends Song> songs, Integer position) {
            playSongsAt(songs, position);
            return Unit.INSTANCE;
        }
    }

}
