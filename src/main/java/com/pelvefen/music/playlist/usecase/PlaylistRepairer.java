/*
 * Repairs playlists by dropping song ids that the library no longer holds, and reports the songs
 * that remain. execute sets the result to loading, then waits for the next value of the song
 * loader's id-to-song map. On that first value it stops listening and hands the work to a
 * background executor. There each playlist's id list is filtered in place, and playlists that
 * shrank are written back through the playlist song DAO. The surviving songs from all playlists
 * are then posted as one list with the caller's action code, or Empty when none survive.
 */
package com.pelvefen.music.playlist.usecase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.util.SparseArray;

import androidx.lifecycle.Observer;

import com.pelvefen.music.async.AsyncUseCase;
import com.pelvefen.music.async.Resource.Empty;
import com.pelvefen.music.async.Resource.Loading;
import com.pelvefen.music.async.Resource.Success;
import com.pelvefen.music.database.PlaylistDatabase;
import com.pelvefen.music.library.SongLoader;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.entities.Playlist;
import unnamed.BackgroundExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The input carries the playlists and an int action code; the output carries the found songs and
 * passes that same code back, so an observer can tell which request a result answers.
 */
public final class PlaylistRepairer extends AsyncUseCase<PlaylistRepairer.InputAction, PlaylistRepairer.OutputAction> {
    private final PlaylistDatabase playlistDatabase;
    private final SongLoader songLoader;

    public PlaylistRepairer(SongLoader songLoader, PlaylistDatabase playlistDatabase) {
        this.songLoader = songLoader;
        this.playlistDatabase = playlistDatabase;
    }

    /**
     * Must be called on the main thread because the loading state is set synchronously with
     * setValue; the final result arrives later through postValue from the background thread. The
     * playlists in parameters are changed in place.
     */
    public void execute(final InputAction parameters) {
        getLiveData().setValue(Loading.INSTANCE);
        final List<Playlist> playlists = parameters.getPlaylists();
        // Removing the source first lets execute run again, since MediatorLiveData refuses to add
        // the same source a second time with a different observer and a repeated call would
        // otherwise throw.
        getLiveData().removeSource(this.songLoader.getSongsByIdLiveData());
        getLiveData().addSource(this.songLoader.getSongsByIdLiveData(), new Observer<SparseArray<Song>>() {

            @Override
            public final void onChanged(SparseArray<Song> songs) {
                // Detaching on the first emission makes the repair run once per execute call;
                // later library updates do not trigger it again.
                PlaylistRepairer.this.getLiveData().removeSource(PlaylistRepairer.this.songLoader.getSongsByIdLiveData());

                final class LoadAction extends Lambda<Unit> implements Function0<Unit> {
                    LoadAction() {
                        super(0);
                    }

                    @Override // kotlin.jvm.functions.Function0
                    public Unit invoke() {
                        run();
                        return Unit.INSTANCE;
                    }

                    /**
                     * Songs are gathered across all playlists in order, so a song kept in two
                     * playlists, or twice in one, appears that many times in the result.
                     */
                    public final void run() {
                        ArrayList foundSongs = new ArrayList();
                        for (Playlist playlist : playlists) {
                            // Drop song ids that are no longer in the library, collecting the rest
                            Iterator<Integer> it = playlist.getSongIds().iterator();
                            // The size is taken before any removal so that only playlists that
                            // lost ids are written back below.
                            int size = playlist.getSongIds().size();
                            while (it.hasNext()) {
                                final int songId = it.next();
                                // indexOfKey is negative for an absent key, which tells a missing
                                // song apart from one mapped to null. For example, ids [4, 9, 4]
                                // checked against a map that holds only 4 leave [4, 4] in the
                                // playlist and add the song for 4 twice.
                                if (songs.indexOfKey(songId) >= 0) {
                                    foundSongs.add(songs.get(songId));
                                } else {
                                    // Removal goes through the iterator, so each playlist's id
                                    // list must be mutable; removing through the list itself
                                    // during iteration would fail.
                                    it.remove();
                                }
                            }
                            if (size != playlist.getSongIds().size()) {
                                PlaylistRepairer.this.playlistDatabase.getPlaylistSongDao().updatePlaylist(playlist);
                            }
                        }
                        // Empty is posted when no playlist kept any song, which includes an empty
                        // input list and playlists whose ids were all stale.
                        if (foundSongs.isEmpty()) {
                            PlaylistRepairer.this.getLiveData().postValue(Empty.INSTANCE);
                        } else {
                            PlaylistRepairer.this.getLiveData().postValue(new Success<>(new OutputAction(foundSongs, parameters.getAction())));
                        }
                    }
                }

                // The filtering and the DAO writes run off the observer's thread, and postValue
                // hands the result back to observers on the main thread.
                BackgroundExecutor.execute(new LoadAction());
            }
        });
    }

    /**
     * Requests with equal playlist lists and the same action compare equal; list equality in turn
     * depends on Playlist's own equals.
     */
    public static final class InputAction {
        private final int action;
        private final List<Playlist> playlists;

        public InputAction(List<Playlist> playlists, int action) {
            this.playlists = playlists;
            this.action = action;
        }

        public final List<Playlist> getPlaylists() {
            return this.playlists;
        }

        public final int getAction() {
            return this.action;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof InputAction) {
                    InputAction inputAction = (InputAction) obj;
                    if (Intrinsics.areEqual(this.playlists, inputAction.playlists)) {
                        if (this.action == inputAction.action) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public int hashCode() {
            List<Playlist> list = this.playlists;
            // Hash is listHash * 31 + action, with a null list counting as 0, which matches equals
            // comparing both fields.
            return ((list != null ? list.hashCode() : 0) * 31) + this.action;
        }

        @Override // java.lang.Object
        public String toString() {
            return "InputAction(playlists=" + this.playlists + ", action=" + this.action + ")";
        }
    }

    public static final class OutputAction {
        private final int action;
        private final List<Song> songs;

        public OutputAction(List<? extends Song> songs, int action) {
            // The unchecked cast only narrows the generic type; the caller's list is stored as
            // given.
            this.songs = (List<Song>) songs;
            this.action = action;
        }

        public final List<Song> getSongs() {
            return this.songs;
        }

        public final int getAction() {
            return this.action;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof OutputAction) {
                    OutputAction outputAction = (OutputAction) obj;
                    if (Intrinsics.areEqual(this.songs, outputAction.songs)) {
                        if (this.action == outputAction.action) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public int hashCode() {
            List<Song> list = this.songs;
            return ((list != null ? list.hashCode() : 0) * 31) + this.action;
        }

        @Override // java.lang.Object
        public String toString() {
            return "OutputAction(songs=" + this.songs + ", action=" + this.action + ")";
        }
    }
}
