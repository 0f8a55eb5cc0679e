package com.pelvefen.music.fragments.main.albums;

import android.app.Application;

import com.pelvefen.music.data.repository.AlbumRepository;
import com.pelvefen.music.fragments.base.BaseListViewModel;
import com.pelvefen.music.fragments.base.SortedListLiveData;
import com.pelvefen.music.library.SongLoader;
import com.pelvefen.music.models.Album;
import com.pelvefen.music.sort.AlbumSorter;
import com.pelvefen.music.sort.SortManager;

import gbOZhHNuK34IVU73.PG0g35nyPYhK0GxNnt;
import gbOZhHNuK34IVU73.fl7tevdp2s1eepk;
import gbOZhHNuK34IVU73.h62ETi2KK4TQg8m6akDa3wd6VB5;

public final class AlbumsViewModel extends BaseListViewModel<Album> {

    private final SortedListLiveData<Album> albumsList;

    public AlbumsViewModel(Application application) {
        super(application);
        SortManager<Album> sortManager = new AlbumSorter(application);
        liveDataSource = sortManager;
        // The repository must be assigned before albumsList, which reads its albums.
        repository =  new AlbumRepository(SongLoader.Companion.getInstance());
        albumsList = new SortedListLiveData<>(repository.getAlbums(), liveDataSource);
        // Album loading starts only when the list is first requested.
        albumsLazy = h62ETi2KK4TQg8m6akDa3wd6VB5.F1FSxOgDvt2RvdCe(() -> {
            repository.observeAlbums(PG0g35nyPYhK0GxNnt.yvfHybSmWmqv5tnqu);
            // The lazy value is albumsList itself, so both getters hand out the same object.
            return getItemsSource();
        });
    }

    private final AlbumRepository repository;
    private final fl7tevdp2s1eepk albumsLazy;
    private final SortManager<Album> liveDataSource;

    private SortedListLiveData<Album> getAlbumsLazy() {
        // The cast holds because the lazy value is always the SortedListLiveData from
        // getItemsSource().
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
