package com.pelvefen.music.async.artists;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.util.SparseArray;

import androidx.lifecycle.Observer;

import com.pelvefen.music.async.AsyncUseCase;
import com.pelvefen.music.async.Resource;
import com.pelvefen.music.library.ArtistFilter;
import com.pelvefen.music.library.SongRepository;
import com.pelvefen.music.settings.RecentlyPlayedCutOffPrefGetUseCase;
import com.pelvefen.music.models.Album;
import com.pelvefen.music.models.Song;
import unnamed.BackgroundExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Use case that builds albums from the loaded songs, using the recently played
 * cut-off preference.
 *
 * It waits for the songs to be ready and then builds the albums from them.
 */
public final class ArtistArtworkLoader
        extends AsyncUseCase<Unit, List<? extends Album>> {

    /**
     * Companion instance.
     */
    public static final Companion Companion = new Companion();

    /**
     * Context.
     */
    private final Context context;

    /**
     * Use case to read the recently played cut-off preference.
     */
    private final RecentlyPlayedCutOffPrefGetUseCase cutOffPrefUseCase;

    /**
     * Song loader.
     */
    private final SongRepository songLoader;


    /**
     * [ArtistArtworkLoader] constructor.
     */
    public ArtistArtworkLoader(Context context,
                               RecentlyPlayedCutOffPrefGetUseCase recentlyPlayedCutOffPrefGetUseCase,
                               SongRepository songLoader) {
        this.context = context;
        cutOffPrefUseCase = recentlyPlayedCutOffPrefGetUseCase;
        this.songLoader = songLoader;
    }


    /**
     * Triggers the use case to build the albums.
     */
    @Override
    public void execute(Unit parameters) {
        // Loading is set synchronously with setValue, so execute must be called on the main
        // thread; the result arrives later through postValue.
        getLiveData().setValue(Resource.Loading.INSTANCE);
        // Detaching the previous source first lets execute be called repeatedly: adding the same
        // source again with a new observer would make MediatorLiveData throw.
        getLiveData().removeSource(songLoader.getSongsByIdLiveData());
        getLiveData().addSource(songLoader.getSongsByIdLiveData(), new Observer<SparseArray<Song>>() {
            @Override
            public final void onChanged(SparseArray<Song> songs) {
                final class LoadAlbumsAction extends Lambda<Unit>
                        implements Function0<Unit> {

                    LoadAlbumsAction() {
                        super(0);
                    }

                    public final void loadAlbums() {
                        ArrayList<Album> filteredAlbums;
                        // The recently played cut-off is read while the albums are built, so a
                        // changed preference applies from the next songs emission.
                        filteredAlbums = ArtistArtworkLoader.Companion.buildAlbums(songs, context, cutOffPrefUseCase);
                        // The check is on the filtered albums rather than the input songs, so
                        // songs that yield no albums still report Empty.
                        if (filteredAlbums.isEmpty()) {
                            // postValue is required here because this runs off the main thread; if
                            // several results are posted before the main thread handles them, only
                            // the last is delivered.
                            ArtistArtworkLoader.this.getLiveData().postValue(Resource.Empty.INSTANCE);
                        } else {
                            ArtistArtworkLoader.this.getLiveData().postValue(new Resource.Success<>(filteredAlbums));
                        }
                    }

                    @Override
                    public Unit invoke() {
                        loadAlbums();
                        return Unit.INSTANCE;
                    }
                }

                // Building albums can be heavy, so it runs on the background executor instead of
                // inside onChanged on the main thread.
                BackgroundExecutor.execute(new LoadAlbumsAction());
            }
        });
    }


    /**
     * Use case companion.
     */
    public static final class Companion {

        /**
         * Prevent external initialization.
         */
        private Companion() {
        }

        /**
         * Builds albums from the songs in the given map.
         *
         * @param songsMap The map of songs with ID as key and [Song] as value
         *
         * @param context Context.
         *
         * @param recentlyPlayedCutOffPrefGetUseCase Use case to read the
         *                                           recently played cut-off
         *                                           preference.
         *
         * @return list of albums.
         */
        public final ArrayList<Album> buildAlbums(SparseArray<Song> songsMap,
                                                  Context context,
                                                  RecentlyPlayedCutOffPrefGetUseCase recentlyPlayedCutOffPrefGetUseCase) {

            // The filter is called with its default flag value
            return ArtistFilter.albumsOf$default(ArtistFilter.INSTANCE,
                    RecentlyPlayedUseCase.Companion.buildSongs(context,
                            songsMap,
                            recentlyPlayedCutOffPrefGetUseCase),
                    false, 2, null);
        }
    }
}
