/*
 * Builds an Artist from the song library and publishes it through LiveData. loadArtist sets a
 * loading state and then observes the song loader's list. On each change it runs createArtist on
 * AppExecutors and posts a success or an error from that thread.
 */
package com.pelvefen.music.artistdetails;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pelvefen.music.AppExecutors;
import com.pelvefen.music.folderqueue.LiveUseCase;
import com.pelvefen.music.folderqueue.Resource.Error;
import com.pelvefen.music.folderqueue.Resource.Loading;
import com.pelvefen.music.folderqueue.Resource.Success;
import com.pelvefen.music.library.AlbumGrouper;
import com.pelvefen.music.library.SongLoader;
import com.pelvefen.music.models.Artist;
import com.pelvefen.music.models.Song;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

/**
 * Generates the [Artist] object
 */
public final class ArtistLoader extends LiveUseCase<String, Artist> {
    private final SongLoader songLoader;

    public ArtistLoader(SongLoader songLoader) {
        Intrinsics.checkNotNullParameter(songLoader, "songLoader");
        this.songLoader = songLoader;
    }

    /**
     * Static accessor so the task in loadArtist can post to the result.
     */
    public static final MediatorLiveData getLiveData(ArtistLoader loader) {
        return loader.getMutableResult();
    }

    /**
     * Keeps only songs whose album artist equals the given name exactly, then groups them into
     * albums. For example, a library with 3 matching songs on 2 albums yields an Artist with 2
     * albums.
     */
    public final Artist createArtist(String albumArtist, ArrayList<Song> songs) {
        Intrinsics.checkNotNullParameter(albumArtist, "albumArtist");
        Intrinsics.checkNotNullParameter(songs, "it");

        ArrayList<Song> artistSongs = new ArrayList<>();
        for (Song song : songs) {
            if (Intrinsics.areEqual(song.getAlbumArtist(), albumArtist)) {
                artistSongs.add(song);
            }
        }

        // The Artist holds only the grouped albums; its second value is left null.
        return new Artist(AlbumGrouper.INSTANCE.getAlbums(artistSongs, false), null);
    }

    /**
     * Must be called on the main thread because of setValue. The source is removed first so that a
     * repeat call swaps the observer instead of adding a second one, which MediatorLiveData would
     * reject.
     */
    public void loadArtist(final String parameters) {
        getMutableResult().setValue(Loading.INSTANCE);
        getMutableResult().removeSource(songLoader.getSongs());
        getMutableResult().addSource(songLoader.getSongs(), new Observer<ArrayList<Song>>() {
            @Override
            public void onChanged(ArrayList<Song> songs) {
                final class LoadArtistTask extends Lambda<Unit> implements Function0<Unit> {
                    LoadArtistTask() {
                        super(0);
                    }

                    @Override
                    public Unit invoke() {
                        try {
                            MutableLiveData liveData = getLiveData(ArtistLoader.this);
                            ArrayList list = songs;
                            Intrinsics.checkNotNullExpressionValue(list, "it");
                            Artist artist = ArtistLoader.this.createArtist(parameters, list);
                            liveData.postValue(new Success<>(artist));
                        } catch (Exception e) {
                            getLiveData(ArtistLoader.this).postValue(new Error(e));
                        }
                        return Unit.INSTANCE;
                    }
                }
                // The build runs off the main thread on every library update. Exceptions are
                // posted as Error, so the observer always receives a resource.
                AppExecutors.INSTANCE.execute(new LoadArtistTask());
            }
        });
    }
}
