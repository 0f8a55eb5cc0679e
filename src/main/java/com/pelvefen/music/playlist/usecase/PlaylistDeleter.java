/*
 * Removes a song from a playlist through the playlist song DAO as an asynchronous use case.
 * Loading is set first on the calling thread, then the removal runs on the background executor,
 * which posts Success when it completes.
 */
package com.pelvefen.music.playlist.usecase;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.pelvefen.music.database.PlaylistDatabase;
import com.pelvefen.music.params.RemoveSongParams;
import com.pelvefen.music.async.AsyncUseCase;
import com.pelvefen.music.async.Resource.Loading;
import com.pelvefen.music.async.Resource.Success;
import unnamed.BackgroundExecutor;

public final class PlaylistDeleter extends AsyncUseCase<RemoveSongParams, Unit> {

    public PlaylistDeleter(PlaylistDatabase playlistDatabase) {
        this.database = playlistDatabase;
    }

    private final PlaylistDatabase database;

    @Override
    public void execute(final RemoveSongParams parameters) {
        // This is set on the calling thread before the task is queued, so observers see Loading
        // before any Success posted from the worker.
        getLiveData().setValue(Loading.INSTANCE);
        // The removal runs on a background thread; the result is posted back.
        BackgroundExecutor.execute(new Function0<Unit>() {
             public final void perform () {
                 database.getPlaylistSongDao().removeSong(parameters);
                 getLiveData().postValue(new Success<>(Unit.INSTANCE));
             }

             @Override
             public Unit invoke() {
                 perform();
                 return Unit.INSTANCE;
             }
        });
    }
}
