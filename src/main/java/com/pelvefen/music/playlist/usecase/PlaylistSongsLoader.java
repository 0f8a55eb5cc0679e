/*
 * Loads a playlist's songs on a background thread and publishes them through the inherited live
 * data. The result is a Success holding the songs paired with their playlist, or an Error carrying
 * the thrown exception. Loading is set on the calling thread before the work is queued, so it
 * comes before either outcome.
 */
package com.pelvefen.music.playlist.usecase;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.content.Context;

import com.pelvefen.music.models.Playlist;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.async.AsyncUseCase;
import com.pelvefen.music.async.Resource.Error;
import com.pelvefen.music.library.PlaylistSongLoader;
import com.pelvefen.music.async.Resource.Loading;
import com.pelvefen.music.async.Resource.Success;
import unnamed.BackgroundExecutor;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistSongsLoader extends AsyncUseCase<Playlist, PlaylistSongsLoader.PlaylistWithSongs> {

    private final Context context;

    public PlaylistSongsLoader(Context context) {
        this.context = context;
    }

    /**
     * Holds the result so observers get the requested playlist and its songs together.
     */
    public static final class PlaylistWithSongs {

        private final List<Song> songs;
        private final Playlist playlist;

        public PlaylistWithSongs(Playlist playlist, List<? extends Song> songs) {
            this.playlist = playlist;
            // The cast is unchecked, and the list is stored as given, not copied.
            this.songs = (List<Song>) songs;
        }

        public final List<Song> getSongs() {
            return songs;
        }

        public final Playlist getPlaylist() {
            return playlist;
        }
    }

    @Override
    public void execute(final Playlist parameters) {
        getLiveData().setValue(Loading.INSTANCE);
        // Songs are loaded on a background thread; the result or the failure is posted back.
        BackgroundExecutor.execute(new Function0<Unit>() {
            public final void perform() {
                try {
                    // Wrapping the loader's result in a new ArrayList gives the result its own
                    // list.
                    ArrayList<Song> songs = new ArrayList<>(PlaylistSongLoader.INSTANCE.getPlaylistSongs(context, parameters));
                    getLiveData().postValue(new Success<>(new PlaylistWithSongs(parameters, songs)));
                } catch (Exception e) {
                    getLiveData().postValue(new Error(e));
                }
            }

            @Override
            public Unit invoke() {
                perform();
                return Unit.INSTANCE;
            }
        });
    }
}
