/*
 * Loads the library's artists and publishes them through the use case's live data, first as
 * Loading and then as Empty or Success. execute reads the scrobbling preference once and
 * re-attaches an observer to the song loader's songs. Each song list it emits is grouped into
 * albums and filtered into artists on a background executor, and the result is posted back.
 */
package com.pelvefen.music.artwork;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.pelvefen.music.async.AsyncUseCase;
import com.pelvefen.music.async.Resource;
import com.pelvefen.music.library.ArtistFilter;
import com.pelvefen.music.library.SongLoader;
import com.pelvefen.music.library.AlbumGrouper;
import com.pelvefen.music.models.Artist;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.settings.PreferenceStorage;
import unnamed.BackgroundExecutor;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class LoadAlbumArtistsUseCase extends AsyncUseCase<Unit, List<? extends Artist>>
{
    private final SongLoader songLoader;
    private final PreferenceStorage preferenceStorage;
    
    public LoadAlbumArtistsUseCase(final SongLoader songLoader, final PreferenceStorage preferenceStorage) {
        Intrinsics.checkNotNullParameter(songLoader, "songLoader");
        Intrinsics.checkNotNullParameter(preferenceStorage, "preferenceStorage");
        this.songLoader = songLoader;
        this.preferenceStorage = preferenceStorage;
    }
    
    @Override
    public void execute(final Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "parameters");
        // Read once per execute call, so a later change to the preference applies only when
        // execute runs again.
        final boolean scrobblingEnabled = this.preferenceStorage.isScrobblingEnabled();
        // setValue must run on the main thread, so execute has to be called there.
        this.getLiveData().setValue(Resource.Loading.INSTANCE);
        // Detaching before attaching means a repeated execute replaces the observer instead of
        // adding a second one for the same source.
        this.getLiveData().removeSource(this.songLoader.getSongs());
        this.getLiveData().addSource(this.songLoader.getSongs(), new Observer<ArrayList<Song>>() {
            @Override
            public final void onChanged(final ArrayList<Song> songList) {
                // Builds the artist list off the main thread and publishes the result.
                BackgroundExecutor.execute(() -> {
                    final Resource resource;
                    // An empty library gives Empty rather than a Success holding an empty list.
                    if (songList.isEmpty()) {
                        resource = Resource.Empty.INSTANCE;
                    } else {
                        Log.d("LOAD ALBUM ARTIST", "TRUE");
                        final List<Artist> artists = ArtistFilter.INSTANCE.filter(
                                AlbumGrouper.INSTANCE.getAlbums(songList, scrobblingEnabled), scrobblingEnabled);
                        resource = new Resource.Success<>(artists);
                    }
                    // postValue is needed here because this runs on a background thread, where
                    // setValue is not allowed.
                    LoadAlbumArtistsUseCase.this.getLiveData().postValue(resource);
                    return Unit.INSTANCE;
                });
            }
        });
    }
}
