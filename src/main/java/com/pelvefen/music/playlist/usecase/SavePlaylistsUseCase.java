/*
 * Inserts a batch of playlists in one DAO call on a background executor. It reports Loading
 * synchronously, then posts Success, or Error holding the exception thrown by insertAll.
 */
package com.pelvefen.music.playlist.usecase;

import com.pelvefen.music.database.PlaylistDatabase;
import com.pelvefen.music.folderqueue.LiveUseCase;
import com.pelvefen.music.folderqueue.Resource;
import com.pelvefen.music.AppExecutors;

import kotlin.Unit;

import java.util.List;

public final class SavePlaylistsUseCase extends LiveUseCase<List<? extends com.pelvefen.music.entities.Playlist>, Unit> {

    private final PlaylistDatabase database;

    public SavePlaylistsUseCase(PlaylistDatabase database) {
        this.database = database;
    }

    public void start(List<? extends com.pelvefen.music.entities.Playlist> parameters) {

        getMutableResult().setValue(Resource.Loading.INSTANCE);

        AppExecutors.execute(() -> {
            try {
                // An empty list is still passed to insertAll. A single Success is posted for the
                // whole batch, not one per playlist.
                database.getPlaylistDao().insertAll(parameters);
                getMutableResult().postValue(new Resource.Success<>(Unit.INSTANCE));
            } catch (Exception e) {
                getMutableResult().postValue(new Resource.Error(e));
            }
            return Unit.INSTANCE;
        });
    }
}
