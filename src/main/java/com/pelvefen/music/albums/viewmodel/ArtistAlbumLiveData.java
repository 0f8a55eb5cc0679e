/*
 * Builds an Album for one album key from the song loader's live song list and posts Success or
 * Error to the use case's mutable result. loadAlbums attaches the result to the songs source. On
 * each emission the songs are filtered by key on a background thread, sorted by track number and
 * posted as an album.
 */
package com.pelvefen.music.albums.viewmodel;

import androidx.lifecycle.Observer;

import com.pelvefen.music.folderqueue.LiveUseCase;
import com.pelvefen.music.folderqueue.Resource;
import com.pelvefen.music.library.SongLoader;
import com.pelvefen.music.models.Album;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.sort.SortManager;
import com.pelvefen.music.sort.SortOptions;
import com.pelvefen.music.AppExecutors;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ArtistAlbumLiveData extends LiveUseCase<String, Album> {
    private final SongLoader songLoader;
    private final SortManager<Song> sortManager;

    public ArtistAlbumLiveData(SongLoader songLoader,
                        SortManager<Song> sortManager) {
        this.songLoader = songLoader;
        this.sortManager = sortManager;
    }

    // Builds the album whose key ("<albumId>_<albumArtist>") matches the given parameters.
    public void loadAlbums(final String parameters) {
        // Detaching first lets loadAlbums be called again with a new key; re-adding a source that
        // is still attached with a different observer would throw.
        getMutableResult().removeSource(songLoader.getSongs());
        getMutableResult().addSource(songLoader.getSongs(), new Observer<ArrayList<Song>>() {
            @Override
            public final void onChanged(ArrayList<Song> songs) {
                // The work runs off the main thread, which is why results go out through
                // postValue.
                AppExecutors.runInBackground(new Function0<Unit>() {
                    public final void buildAlbum() {
                        try {
                            Collection<Song> matching = new ArrayList<>();
                            for (Song song : songs) {
                                // The key is the album id and album artist joined by an
                                // underscore, e.g. id 42 and artist "X" give "42_X". The match is
                                // exact and case-sensitive.
                                if ((String.valueOf(song.getAlbumId()) + "_" + song.getAlbumArtist()).equals(parameters)) {
                                    matching.add(song);
                                }
                            }
                            ArrayList<Song> tracks = new ArrayList<>(matching);
                            // If no song matches, this still posts Success with an Album built
                            // from an empty list.
                            getMutableResult().postValue(new Resource.Success<>(new Album(sortManager.sortItems(tracks, SortOptions.SongSortOption.TRACK_NUMBER.getSortValue()))));
                        } catch (Exception e) {
                            // Any exception from filtering, sorting or building the Album is
                            // posted as Error instead of leaving the background task.
                            getMutableResult().postValue(new Resource.Error(e));
                        }

                    }

                    @Override
                    public Unit invoke() {
                        this.buildAlbum();
                        return Unit.INSTANCE;
                    }
                });
            }
        });
    }
}
