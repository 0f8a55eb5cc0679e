package com.pelvefen.music.playlist.usecase;

import com.pelvefen.music.database.PlaylistDatabase;
import com.pelvefen.music.folderqueue.LiveUseCase;
import com.pelvefen.music.folderqueue.Resource;
import com.pelvefen.music.AppExecutors;

import kotlin.Unit;

/**
 * Use case that deletes the given playlist through the playlist DAO.
 * Receives the playlist as parameter
 * Returns no data (i.e Unit) as response
 */
public final class DeletePlaylistUseCase extends LiveUseCase<com.pelvefen.music.entities.Playlist, Unit> {

    private final PlaylistDatabase database;

    public DeletePlaylistUseCase(PlaylistDatabase database) {
        this.database = database;
    }

    public void start(com.pelvefen.music.entities.Playlist parameters) {
        // Loading is reported before the write is handed to AppExecutors, so observers see it
        // before any Success.
        getMutableResult().setValue(Resource.Loading.INSTANCE);
        AppExecutors.execute(() -> {
            // Nothing here catches an exception from delete, so a failure produces no Error
            // result.
            database.getPlaylistDao().delete(parameters);
            getMutableResult().postValue(new Resource.Success<>(Unit.INSTANCE));
            return Unit.INSTANCE;
        });
    }
}
