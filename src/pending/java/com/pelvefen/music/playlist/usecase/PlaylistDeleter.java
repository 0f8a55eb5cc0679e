package com.pelvefen.music.playlist.usecase;

import Myg2b3OR6qwJj3PYjMC0InAw.Q7vJ4fRGPoS9EIsuk9.QQvgLMFVUrPolsZt9C7.HKyCVjaSYlnWzZ5KLXHi07m;
import Myg2b3OR6qwJj3PYjMC0InAw.pjcduIfaqMkZQfF2itN8XQjUpQ;

import com.pelvefen.music.database.PlaylistDatabase;
import com.pelvefen.music.params.RemoveSongParams;
import com.pelvefen.music.async.AsyncUseCase;
import com.pelvefen.music.async.Loading;
import com.pelvefen.music.async.Success;
import com.pelvefen.music.util.BackgroundExecutor;

/**
 * Removes one playlist song through the song DAO and reports progress through the use case's live
 * data.
 */
public final class PlaylistDeleter extends AsyncUseCase<RemoveSongParams, pjcduIfaqMkZQfF2itN8XQjUpQ> {

    public PlaylistDeleter(PlaylistDatabase playlistDatabase) {
        this.database = playlistDatabase;
    }

    private final PlaylistDatabase database;

    @Override
    public void start(final RemoveSongParams parameters) {
        // Loading is set before the task is queued, so observers see it before any result.
        getMutableLiveData().CMpyp1LXf1huj15sOZO(Loading.INSTANCE);
        // The removal runs on a background thread; the result is posted back.
        BackgroundExecutor.execute(new HKyCVjaSYlnWzZ5KLXHi07m<pjcduIfaqMkZQfF2itN8XQjUpQ>() {
             public final void perform () {
                 database.getPlaylistSongDao().removeSong(parameters);
                 // Success is sent only after removeSong returns, and it carries a fixed constant
                 // rather than any removed data.
                 getMutableLiveData().juZkrB1vex20qEjGsKWVlVt0RIOeY(new Success<>(pjcduIfaqMkZQfF2itN8XQjUpQ.WKQwZkyKHy0piZw47m3nvPu5YOw2));
             }

             @Override
             public pjcduIfaqMkZQfF2itN8XQjUpQ invoke() {
                 perform();
                 return pjcduIfaqMkZQfF2itN8XQjUpQ.WKQwZkyKHy0piZw47m3nvPu5YOw2;
             }
        });
    }
}
