/*
 * Supplies the albums screen's list as sorted LiveData built from the album repository and an
 * album sorter. The sorted list is created in the constructor, but observeAlbums is called only by
 * the lazy holder, on the first getItemsLiveData call. getItemsSource returns the same list
 * without triggering that load.
 */
package com.pelvefen.music.fragments.main.albums;

import android.app.Application;

import com.pelvefen.music.data.repository.AlbumRepository;
import com.pelvefen.music.fragments.base.BaseListViewModel;
import com.pelvefen.music.fragments.base.SortedListLiveData;
import com.pelvefen.music.library.SongRepository;
import com.pelvefen.music.models.Album;
import com.pelvefen.music.sort.AlbumSorter;
import com.pelvefen.music.sort.SortManager;

import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class AlbumsViewModel extends BaseListViewModel<Album> {

    private final SortedListLiveData<Album> albumsList;

    public AlbumsViewModel(Application application) {
        super(application);
        // The sorter must be assigned before albumsList, because the sorted LiveData takes it in
        // its constructor.
        sortManager = new AlbumSorter(application);
        repository =  new AlbumRepository(SongRepository.Companion.getInstance());
        albumsList = new SortedListLiveData<>(repository.getAlbums(), sortManager);
        // Album loading starts only when the list is first requested.
        albumsLazy = LazyKt.lazy(() -> {
            repository.observeAlbums(Unit.INSTANCE);
            return getItemsSource();
        });
    }

    private final AlbumRepository repository;
    private final Lazy albumsLazy;
    private final SortManager<Album> sortManager;

    private SortedListLiveData<Album> getAlbumsLazy() {
        // The lazy value is getItemsSource, so this returns the same albumsList instance.
        return (SortedListLiveData) albumsLazy.getValue();
    }

    @Override
    public SortedListLiveData<Album> getItemsSource() {
        return albumsList;
    }

    @Override
    public SortedListLiveData<Album> getItemsLiveData() {
        return getAlbumsLazy();
    }
}
