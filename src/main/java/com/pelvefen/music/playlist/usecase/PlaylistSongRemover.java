/*
 * Removes repeated song ids from one stored playlist, keeping the first occurrence of each in the
 * original order. execute sets the result to loading, then a background task loads the playlist by
 * id, filters its id list in place, writes it back through the DAO and posts the updated playlist
 * as Success.
 */
package com.pelvefen.music.playlist.usecase;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.util.SparseBooleanArray;

import com.pelvefen.music.async.AsyncUseCase;
import com.pelvefen.music.async.Resource.Loading;
import com.pelvefen.music.async.Resource.Success;
import com.pelvefen.music.database.PlaylistDao;
import com.pelvefen.music.entities.Playlist;
import unnamed.BackgroundExecutor;

import java.util.Iterator;

public final class PlaylistSongRemover extends AsyncUseCase<Integer, Playlist> {
    private final PlaylistDao playlistDao;

    public PlaylistSongRemover(PlaylistDao playlistDao) {
        this.playlistDao = playlistDao;
    }

    /**
     * Must run on the main thread because of setValue; the playlist result arrives later via
     * postValue.
     */
    public void execute(final Integer playlistId) {
        getLiveData().setValue(Loading.INSTANCE);

        final class RemoveAction extends Lambda<Unit> implements Function0<Unit> {
            RemoveAction() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public Unit invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {
                Playlist playlist = PlaylistSongRemover.this.playlistDao.getPlaylistById(playlistId);
                // Keep the first occurrence of each song id and drop any repeats
                SparseBooleanArray seenIds = new SparseBooleanArray();
                Iterator<Integer> it = playlist.getSongIds().iterator();
                while (it.hasNext()) {
                    int songId = it.next();
                    // SparseBooleanArray.get returns false for an id not yet stored, so the first
                    // occurrence is kept; for example, ids [3, 5, 3, 7, 5] become [3, 5, 7].
                    if (!seenIds.get(songId)) {
                        seenIds.put(songId, true);
                    } else {
                        it.remove();
                    }
                }
                // The playlist is written back even when no duplicate was found.
                PlaylistSongRemover.this.playlistDao.updatePlaylist(playlist);
                PlaylistSongRemover.this.getLiveData().postValue(new Success<>(playlist));
            }
        }

        BackgroundExecutor.execute(new RemoveAction());
    }
}
