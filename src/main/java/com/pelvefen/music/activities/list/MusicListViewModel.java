/*
 * Exposes the music library to a screen as lazily started LiveData streams of Resource-wrapped
 * songs, artists and albums. The constructor builds each loader or store around the shared
 * SongRepository and settings. It wraps each source in a Kotlin lazy whose first getValue starts
 * the load and returns that source's LiveData, so nothing loads until a public getter is first
 * called. Keyed queries go through two memoized maps, one keyed by album and artist and one by
 * name, each backed by a single store instance. refreshSongs reloads the source behind
 * getAllSongs, and savePlaylist writes through playlistSongsStore, which is initialized in the
 * constructor and is not read by any getter.
 */
package com.pelvefen.music.activities.list;

import com.pelvefen.music.async.songs.SongStore;
import com.pelvefen.music.async.Resource;
import com.pelvefen.music.async.artists.AlbumSongsLoader;
import com.pelvefen.music.async.artists.LoadArtistsUseCase;
import com.pelvefen.music.async.artists.PlaylistStore;
import com.pelvefen.music.async.artists.ArtistArtworkLoader;
import com.pelvefen.music.async.artists.SharedSongsSource;
import com.pelvefen.music.async.artists.SongsLoader;
import com.pelvefen.music.async.artistsongs.ArtistSongsStore;
import com.pelvefen.music.util.CalendarTimes;
import com.pelvefen.music.insets.UiExtensionsKt;
import com.pelvefen.music.library.SongRepository;
import com.pelvefen.music.async.playlist.usecase.PlaylistSongsStore;
import com.pelvefen.music.settings.LastAddedElapsedUseCase;
import com.pelvefen.music.settings.RecentlyPlayedCutOffPrefGetUseCase;
import com.pelvefen.music.settings.SettingsStore;
import com.pelvefen.music.sort.SongSorter;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.pelvefen.music.models.Album;
import com.pelvefen.music.models.Artist;
import com.pelvefen.music.models.Song;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class MusicListViewModel extends AndroidViewModel {
    /**
     * Shared by albumSongsLoader, loadArtistsUseCase and artistArtworkLoader, so all three use one
     * recently-played cut-off built from the same SettingsStore and CalendarTimes instances.
     */
    private final RecentlyPlayedCutOffPrefGetUseCase recentlyPlayedCutOff;
    private final AlbumSongsLoader albumSongsLoader;
    private final SongsLoader songsLoader;
    private final SharedSongsSource sharedSongsSource;
    private final LoadArtistsUseCase loadArtistsUseCase;
    private final ArtistArtworkLoader artistArtworkLoader;
    private final PlaylistStore playlistStore;
    /**
     * The Lazy fields are raw-typed, so each private getter below casts getValue() back to
     * LiveData; this one holds songsLoader's LiveData and is read only by getSharedSongs.
     */
    private final Lazy sharedSongsLiveData;
    private final SongStore songStore;
    private final ArtistSongsStore artistSongsStore;
    private final PlaylistSongsStore playlistSongsStore;
    private final Lazy playlistSongsLiveData;
    private final Lazy artistsLiveData;
    private final Lazy recentSongsLiveData;
    private final Lazy albumsLiveData;
    private final Lazy allSongsLiveData;
    /**
     * Keys are albumName + '_' + albumArtist as built in getSongsByAlbum, and values come from
     * songStore.
     */
    private final Map<String, LiveData<Resource<List<Song>>>> songsByAlbumCache;
    /**
     * Keyed by the name string exactly as passed to getSongsByName.
     */
    private final Map<String, LiveData<Resource<List<Song>>>> songsByNameCache;

    public MusicListViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // Built first because the loaders constructed next read this.recentlyPlayedCutOff, so it
        // must already be assigned.
        this.recentlyPlayedCutOff = new RecentlyPlayedCutOffPrefGetUseCase(SettingsStore.Companion.getInstance(application), CalendarTimes.companion.getInstance());
        this.albumSongsLoader = new AlbumSongsLoader(SongRepository.Companion.getInstance(), this.recentlyPlayedCutOff, application);
        this.songsLoader = new SongsLoader(new LastAddedElapsedUseCase(SettingsStore.Companion.getInstance(application), CalendarTimes.companion.getInstance()), new SongSorter(application), SongRepository.Companion.getInstance());
        this.sharedSongsSource = new SharedSongsSource(SongRepository.Companion.getInstance());
        this.loadArtistsUseCase = new LoadArtistsUseCase(application, SongRepository.Companion.getInstance(), this.recentlyPlayedCutOff);
        this.artistArtworkLoader = new ArtistArtworkLoader(application, this.recentlyPlayedCutOff, SongRepository.Companion.getInstance());
        this.playlistStore = new PlaylistStore(application, SongRepository.Companion.getInstance());
        // Kotlin's lazy runs this initializer once, on the first getValue: it calls
        // songsLoader.load and hands back songsLoader's LiveData, so the load starts on the first
        // getSharedSongs call, not here.
        this.sharedSongsLiveData = LazyKt.lazy(new Function0<LiveData<Resource<List<Song>>>>() {
            public final LiveData<Resource<List<Song>>> invoke() {
                MusicListViewModel.getSongsLoaderOf(MusicListViewModel.this).load(Unit.INSTANCE);
                return (LiveData) MusicListViewModel.getSongsLoaderOf(MusicListViewModel.this).getLiveData();
            }
        });
        this.songStore = new SongStore(SongRepository.Companion.getInstance(), new SongSorter(application));
        this.artistSongsStore = new ArtistSongsStore(SongRepository.Companion.getInstance(), new SongSorter(application));
        this.playlistSongsStore = new PlaylistSongsStore();
        // init runs here, so it has already happened by the time any savePlaylist call reaches
        // save.
        this.playlistSongsStore.init();
        // Backs getPlaylistSongs by starting albumSongsLoader, the loader that also takes the
        // recently-played cut-off.
        this.playlistSongsLiveData = LazyKt.lazy(new Function0<LiveData<Resource<List<Song>>>>() {
            public final LiveData<Resource<List<Song>>> invoke() {
                MusicListViewModel.getAlbumSongsLoaderOf(MusicListViewModel.this).load(Unit.INSTANCE);
                return (LiveData) MusicListViewModel.getAlbumSongsLoaderOf(MusicListViewModel.this).getLiveData();
            }
        });
        // The first getArtists call executes loadArtistsUseCase; later calls get the cached
        // LiveData without executing again.
        this.artistsLiveData = LazyKt.lazy(new Function0<LiveData<Resource<List<Artist>>>>() {
            public final LiveData<Resource<List<Artist>>> invoke() {
                MusicListViewModel.getLoadArtistsUseCaseOf(MusicListViewModel.this).execute(Unit.INSTANCE);
                return (LiveData) MusicListViewModel.getLoadArtistsUseCaseOf(MusicListViewModel.this).getLiveData();
            }
        });
        this.recentSongsLiveData = LazyKt.lazy(new Function0<LiveData<Resource<List<Song>>>>() {
            public final LiveData<Resource<List<Song>>> invoke() {
                // Unlike the other initializers, this passes the application context captured from
                // the constructor parameter rather than Unit.
                MusicListViewModel.getSharedSongsSourceOf(MusicListViewModel.this).load(application.getApplicationContext());
                return (LiveData) MusicListViewModel.getSharedSongsSourceOf(MusicListViewModel.this).getLiveData();
            }
        });
        this.albumsLiveData = LazyKt.lazy(new Function0<LiveData<Resource<List<Album>>>>() {
            public final LiveData<Resource<List<Album>>> invoke() {
                MusicListViewModel.getArtistArtworkLoaderOf(MusicListViewModel.this).execute(Unit.INSTANCE);
                return (LiveData) MusicListViewModel.getArtistArtworkLoaderOf(MusicListViewModel.this).getLiveData();
            }
        });
        // Uses the same playlistStore that refreshSongs calls refresh on.
        this.allSongsLiveData = LazyKt.lazy(new Function0<LiveData<Resource<List<Song>>>>() {
            public final LiveData<Resource<List<Song>>> invoke() {
                MusicListViewModel.getPlaylistStoreOf(MusicListViewModel.this).refresh(Unit.INSTANCE);
                return (LiveData) MusicListViewModel.getPlaylistStoreOf(MusicListViewModel.this).getLiveData();
            }
        });
        // One LiveData per query key, created on first request
        this.songsByAlbumCache = UiExtensionsKt.memoizeMap(new Function1<String, LiveData<Resource<List<Song>>>>() {
            // memoizeMap calls this factory for a key it has not cached yet. Every key shares the
            // one songStore, so the factory calls load(params) on that store and returns its
            // getLiveData().
            public final LiveData<Resource<List<Song>>> invoke(String params) {
                Intrinsics.checkNotNullParameter(params, "params");
                MusicListViewModel.getSongStoreOf(MusicListViewModel.this).load(params);
                return (LiveData) MusicListViewModel.getSongStoreOf(MusicListViewModel.this).getLiveData();
            }
        });
        this.songsByNameCache = UiExtensionsKt.memoizeMap(new Function1<String, LiveData<Resource<List<Song>>>>() {
            public final LiveData<Resource<List<Song>>> invoke(String params) {
                Intrinsics.checkNotNullParameter(params, "params");
                MusicListViewModel.getArtistSongsStoreOf(MusicListViewModel.this).load(params);
                return (LiveData) MusicListViewModel.getArtistSongsStoreOf(MusicListViewModel.this).getLiveData();
            }
        });
    }

    /**
     * Static accessor the sharedSongsLiveData initializer calls to reach the private songsLoader.
     */
    public static final SongsLoader getSongsLoaderOf(MusicListViewModel viewModel) {
        return viewModel.songsLoader;
    }

    /**
     * Returns loadArtistsUseCase, the source behind getArtists.
     */
    public static final LoadArtistsUseCase getLoadArtistsUseCaseOf(MusicListViewModel viewModel) {
        return viewModel.loadArtistsUseCase;
    }

    /**
     * Called by the songsByNameCache factory for each new name.
     */
    public static final ArtistSongsStore getArtistSongsStoreOf(MusicListViewModel viewModel) {
        return viewModel.artistSongsStore;
    }

    /**
     * The first call starts loadArtistsUseCase through the lazy initializer.
     */
    private final LiveData<Resource<List<Artist>>> getArtistsLiveData() {
        return (LiveData) this.artistsLiveData.getValue();
    }

    private final LiveData<Resource<List<Song>>> getSongsLiveData() {
        return (LiveData) this.allSongsLiveData.getValue();
    }

    /**
     * Returns songStore, the source behind getSongsByAlbum.
     */
    public static final SongStore getSongStoreOf(MusicListViewModel viewModel) {
        return viewModel.songStore;
    }

    /**
     * Returns artistArtworkLoader, the source behind getAlbums.
     */
    public static final ArtistArtworkLoader getArtistArtworkLoaderOf(MusicListViewModel viewModel) {
        return viewModel.artistArtworkLoader;
    }

    private final LiveData<Resource<List<Song>>> getPlaylistLiveData() {
        return (LiveData) this.playlistSongsLiveData.getValue();
    }

    /**
     * Called by the allSongsLiveData initializer.
     */
    public static final PlaylistStore getPlaylistStoreOf(MusicListViewModel viewModel) {
        return viewModel.playlistStore;
    }

    private final LiveData<Resource<List<Song>>> getSharedSongsLiveData() {
        return (LiveData) this.sharedSongsLiveData.getValue();
    }

    /**
     * Called by the recentSongsLiveData initializer, which is the only path that loads
     * sharedSongsSource.
     */
    public static final SharedSongsSource getSharedSongsSourceOf(MusicListViewModel viewModel) {
        return viewModel.sharedSongsSource;
    }

    private final LiveData<Resource<List<Album>>> getAlbumsLiveData() {
        return (LiveData) this.albumsLiveData.getValue();
    }

    /**
     * Called by the playlistSongsLiveData initializer.
     */
    public static final AlbumSongsLoader getAlbumSongsLoaderOf(MusicListViewModel viewModel) {
        return viewModel.albumSongsLoader;
    }

    private final LiveData<Resource<List<Song>>> getRecentSongsLiveData() {
        return (LiveData) this.recentSongsLiveData.getValue();
    }

    /**
     * Returns albumSongsLoader's stream, and the first call starts its load.
     */
    public final LiveData<Resource<List<Song>>> getPlaylistSongs() {
        return getPlaylistLiveData();
    }

    /**
     * Wraps the list and name in one SavePlaylistRequest for playlistSongsStore. Nothing here
     * touches albumSongsLoader, which is the source getPlaylistSongs reads.
     */
    public final void savePlaylist(List<? extends Song> songs, String name) {
        Intrinsics.checkNotNullParameter(songs, "songs");
        Intrinsics.checkNotNullParameter(name, "name");
        this.playlistSongsStore.save(new PlaylistSongsStore.SavePlaylistRequest(songs, name));
    }

    /**
     * Returns artistArtworkLoader's stream, which is executed on the first call.
     */
    public final LiveData<Resource<List<Album>>> getAlbums() {
        return getAlbumsLiveData();
    }

    /**
     * The name is the key unchanged, so names that differ only in case or spacing get separate
     * entries and separate load calls.
     */
    public final LiveData<Resource<List<Song>>> getSongsByName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Reads songsByNameCache, which is served by artistSongsStore, not by the SongStore behind
        // getSongsByAlbum.
        return MapsKt.getValue(this.songsByNameCache, name);
    }

    /**
     * Returns playlistStore's stream, and refreshSongs refreshes the same store.
     */
    public final LiveData<Resource<List<Song>>> getAllSongs() {
        return getSongsLiveData();
    }

    /**
     * Calls refresh even if getAllSongs was never called. In that case the lazy initializer still
     * calls refresh once more on the first getAllSongs, for two refreshes in total.
     */
    public final void refreshSongs() {
        this.playlistStore.refresh(Unit.INSTANCE);
    }

    /**
     * Returns sharedSongsSource's stream, which is loaded with the application context on the
     * first call.
     */
    public final LiveData<Resource<List<Song>>> getRecentSongs() {
        return getRecentSongsLiveData();
    }

    /**
     * For example, albumName "Blue" and albumArtist "Ann" give the key "Blue_Ann". Pairs that join
     * to the same string, such as ("a_b", "c") and ("a", "b_c"), share one entry.
     */
    public final LiveData<Resource<List<Song>>> getSongsByAlbum(String albumName, String albumArtist) {
        Intrinsics.checkNotNullParameter(albumName, "albumName");
        Intrinsics.checkNotNullParameter(albumArtist, "albumArtist");
        // MapsKt.getValue returns the stored value or the map's default, which is how an uncached
        // key reaches the memoizing factory, and throws NoSuchElementException only when neither
        // exists.
        return MapsKt.getValue(this.songsByAlbumCache, albumName + '_' + albumArtist);
    }

    /**
     * Returns loadArtistsUseCase's stream, which is executed once on the first call.
     */
    public final LiveData<Resource<List<Artist>>> getArtists() {
        return getArtistsLiveData();
    }

    /**
     * Returns songsLoader's stream, which is loaded with Unit on the first call.
     */
    public final LiveData<Resource<List<Song>>> getSharedSongs() {
        return getSharedSongsLiveData();
    }
}
