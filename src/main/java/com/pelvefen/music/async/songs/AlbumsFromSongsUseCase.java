/*
 * Builds albums from the song list published by the song loader, off the calling thread, and
 * reports the outcome through the use case's live data. Each execute call first sets Loading, then
 * detaches and re-attaches the songs source, so repeated calls leave one observer on it as long as
 * getSongs returns the same object. Every song emission schedules a background action that posts
 * Empty or Success.
 */
package com.pelvefen.music.async.songs;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.Observer;

import com.pelvefen.music.async.AsyncUseCase;
import com.pelvefen.music.async.Resource;
import com.pelvefen.music.library.ArtistFilter;
import com.pelvefen.music.library.SongLoader;
import com.pelvefen.music.models.Album;
import com.pelvefen.music.models.Song;
import unnamed.BackgroundExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Use case that builds albums from songs.
 */
public final class AlbumsFromSongsUseCase
        extends AsyncUseCase<Unit, List<? extends Album>> {

    /**
     * Song loader.
     */
    private final SongLoader songLoader;

    /**
     * [AlbumsFromSongsUseCase] constructor.
     */
    public AlbumsFromSongsUseCase(SongLoader songLoader) {
        this.songLoader = songLoader;
    }

    /**
     * Triggers the use case to build [Album]s.
     */
    @Override
    public void execute(Unit parameters) {

        getLiveData().setValue(Resource.Loading.INSTANCE);
        // Removing before adding keeps a second execute call from stacking another observer on the
        // same source.
        getLiveData().removeSource(songLoader.getSongs());
        getLiveData().addSource(songLoader.getSongs(), new Observer<ArrayList<Song>>() {

            @Override
            public final void onChanged(ArrayList<Song> songs) {
                final class AlbumsFromSongsAction extends Lambda<Unit>
                        implements Function0<Unit> {

                    AlbumsFromSongsAction() {
                        super(0);
                    }

                    public final void saveAlbums() {

                        // An empty list posts Empty without running the filter, while any
                        // non-empty list posts Success, even if no albums result.
                        if (songs.isEmpty()) {
                            AlbumsFromSongsUseCase.this.getLiveData().postValue(Resource.Empty.INSTANCE);
                        } else {
                            // The filter is called with its default flag value
                            final ArrayList<Album> albums = ArtistFilter.albumsOf$default(ArtistFilter.INSTANCE, songs, false, 2, null);
                            // postValue is used here because this runs on the background thread,
                            // unlike the setValue in execute.
                            AlbumsFromSongsUseCase.this.getLiveData().postValue(new Resource.Success<>(albums));
                        }
                    }

                    @Override
                    public Unit invoke() {
                        saveAlbums();
                        return Unit.INSTANCE;
                    }
                }
                // Each emission schedules its own build, so rapid changes queue several builds.
                BackgroundExecutor.execute(new AlbumsFromSongsAction());
            }
        });
    }


}
