/*
 * Loads the artist list asynchronously and publishes it as Resource values on the inherited
 * MediatorLiveData. execute marks the result Loading and attaches one observer to the repository's
 * songs-by-id LiveData. Each song map that observer receives schedules a background task, which
 * builds artists through Companion.buildArtists and posts Empty or Success. The static accessors
 * give that task access to the use case's private fields and result LiveData.
 */
package com.pelvefen.music.async.artists;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.util.SparseArray;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.pelvefen.music.async.AsyncUseCase;
import com.pelvefen.music.async.Resource;
import com.pelvefen.music.library.ArtistFilter;
import com.pelvefen.music.library.SongRepository;
import com.pelvefen.music.settings.RecentlyPlayedCutOffPrefGetUseCase;
import com.pelvefen.music.models.Artist;
import com.pelvefen.music.models.Song;
import unnamed.BackgroundExecutor;

import java.util.List;

public final class LoadArtistsUseCase extends AsyncUseCase<Unit, List<? extends Artist>>
{
    public static final Companion Companion;
    private final Context context;
    private final SongRepository songLoader;
    private final RecentlyPlayedCutOffPrefGetUseCase recentlyPlayedCutOffUseCase;

    @Override
    public void execute(final Unit parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        // setValue is synchronous and must run on the main thread, so observers see Loading before
        // any background result arrives.
        this.getLiveData().setValue(Resource.Loading.INSTANCE);
        // Removing the old source first lets execute be called again: MediatorLiveData.addSource
        // throws IllegalArgumentException when the same source is added with a different observer.
        this.getLiveData().removeSource(this.songLoader.getSongsByIdLiveData());
        // The observer fires for each new song map, including the current value once the mediator
        // is active, and every emission starts a fresh rebuild.
        this.getLiveData().addSource(this.songLoader.getSongsByIdLiveData(), new Observer<SparseArray<Song>>() {
            @Override
            public final void onChanged(final SparseArray<Song> songs) {
                // Builds the artist list on the background executor and posts the result.
                final class LoadArtistsTask extends Lambda<Unit> implements Function0<Unit> {
                    LoadArtistsTask() {
                        super(0);
                    }

                    public final void loadAndPost() {
                        final List<Artist> buildArtists = LoadArtistsUseCase.Companion.buildArtists((songs), LoadArtistsUseCase.getContext(LoadArtistsUseCase.this), LoadArtistsUseCase.getRecentlyPlayedCutOffUseCase(LoadArtistsUseCase.this));
                        // An empty build result is reported as Resource.Empty rather than as a
                        // Success holding an empty list.
                        if ( buildArtists.isEmpty()) {
                            // postValue is used because this runs on the background thread; if
                            // several posts land before the main thread handles them, only the
                            // last is delivered.
                            LoadArtistsUseCase.getResultLiveData(LoadArtistsUseCase.this).postValue(Resource.Empty.INSTANCE);
                        }
                        else {
                            LoadArtistsUseCase.getResultLiveData(LoadArtistsUseCase.this).postValue(new Resource.Success<>(buildArtists));
                        }
                    }

                    @Override
                    public Unit invoke() {
                        this.loadAndPost();
                        return Unit.INSTANCE;
                    }
                }

                // Handing the task to BackgroundExecutor keeps artist building off the observer's
                // thread.
                BackgroundExecutor.execute(new LoadArtistsTask());
            }
        });
    }

    public LoadArtistsUseCase(final Context context, final SongRepository songLoader, final RecentlyPlayedCutOffPrefGetUseCase recentlyPlayedCutOffPrefGetUseCase) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(songLoader, "songLoader");
        Intrinsics.checkNotNullParameter(recentlyPlayedCutOffPrefGetUseCase, "recentlyPlayedCutOffPrefGetUseCase");
        this.context = context;
        this.songLoader = songLoader;
        this.recentlyPlayedCutOffUseCase = recentlyPlayedCutOffPrefGetUseCase;
    }

    static {
        Companion = new Companion(null);
    }

    /**
     * Static accessors let the inner task reach the enclosing instance's private fields and result
     * LiveData.
     */
    public static final MediatorLiveData getResultLiveData(final LoadArtistsUseCase loadArtistsUseCase) {
        return loadArtistsUseCase.getLiveData();
    }

    public static final RecentlyPlayedCutOffPrefGetUseCase getRecentlyPlayedCutOffUseCase(final LoadArtistsUseCase loadArtistsUseCase) {
        return loadArtistsUseCase.recentlyPlayedCutOffUseCase;
    }

    public static final Context getContext(final LoadArtistsUseCase loadArtistsUseCase) {
        return loadArtistsUseCase.context;
    }

    public static final class Companion
    {
        /**
         * Passes the song map, context and cut-off use case to
         * ArtistArtworkLoader.Companion.buildAlbums, then returns what
         * ArtistFilter.INSTANCE.filter produces from that with false; it does not touch LiveData,
         * so it can be called directly.
         */
        public final List<Artist> buildArtists(final SparseArray<Song> songsMap, final Context context, final RecentlyPlayedCutOffPrefGetUseCase recentlyPlayedCutOffPrefGetUseCase) {
            Intrinsics.checkNotNullParameter(songsMap, "songsMap");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(recentlyPlayedCutOffPrefGetUseCase, "recentlyPlayedCutOffPrefGetUseCase");
            return ArtistFilter.INSTANCE.filter(ArtistArtworkLoader.Companion.buildAlbums(songsMap, context, recentlyPlayedCutOffPrefGetUseCase), false);
        }

        private Companion() {
            super();
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
