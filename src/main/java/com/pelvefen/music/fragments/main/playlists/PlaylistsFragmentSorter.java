/*
 * Turns a stream of playlists into a sorted Resource stream for observers. Each playlists emission
 * subscribes once to the repository's song-by-id map. When that map arrives, a background task
 * copies the playlist list, appends each playlist's matching Song objects to its songs, stores the
 * unsorted result and posts it sorted through the SortManager. resort reuses that stored list, so
 * a changed sort can be applied without waiting for another map. Both paths post Loading instead
 * of Success when the list is empty.
 */
package com.pelvefen.music.fragments.main.playlists;

import android.util.SparseArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.pelvefen.music.folderqueue.Resource;
import com.pelvefen.music.library.SongRepository;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.model.Playlist2;
import com.pelvefen.music.sort.SortManager;
import com.pelvefen.music.sort.Sortable;
import com.pelvefen.music.AppExecutors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PlaylistsFragmentSorter extends MediatorLiveData<Resource<? extends List<? extends Playlist2>>> implements Sortable<Playlist2> {

    private final SortManager<Playlist2> sortManager;
    /**
     * Last unsorted list built from a songs map. It starts empty, so resort posts Loading until
     * the first map has been processed.
     */
    private List<Playlist2> currentList;

    public PlaylistsFragmentSorter(LiveData<List<Playlist2>> liveData, SortManager<Playlist2> sortManager) {
        Intrinsics.checkNotNullParameter(liveData, "liveData");
        Intrinsics.checkNotNullParameter(sortManager, "sortManager");
        this.sortManager = sortManager;
        currentList = new ArrayList<Playlist2>();
        this.addSource(liveData, new Observer<List<Playlist2>>() {
            @Override
            public final void onChanged(final List<Playlist2> originalPlaylists) {
                Intrinsics.checkNotNullParameter(originalPlaylists, "originalPlaylists");
                // MediatorLiveData rejects adding a source that is already registered with a
                // different observer, so any pending subscription from an earlier playlists
                // emission is dropped first; the new observer captures the latest
                // originalPlaylists.
                PlaylistsFragmentSorter.this.removeSource(SongRepository.Companion.getInstance().getSongsByIdLiveData());
                PlaylistsFragmentSorter.this.addSource(SongRepository.Companion.getInstance().getSongsByIdLiveData(), new Observer<SparseArray<Song>>() {
                    @Override
                    public final void onChanged(final SparseArray<Song> songsMap) {
                        Intrinsics.checkNotNullParameter(songsMap, "songsMap");
                        // The songs map is only needed once per playlists update
                        PlaylistsFragmentSorter.this.removeSource(SongRepository.Companion.getInstance().getSongsByIdLiveData());
                        // Filling songs and sorting run off the main thread, which is why results
                        // go out through postValue rather than setValue.
                        AppExecutors.execute(new Function0<Unit>() {
                            @Override
                            public final Unit invoke() {
                                // Only the list is copied; the Playlist2 objects are shared with
                                // the source, so the songs appended below land in those same
                                // objects.
                                ArrayList<Playlist2> list = new ArrayList<>(originalPlaylists);
                                Iterator<Playlist2> iterator = list.iterator();
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        break;
                                    }
                                    Playlist2 playlist = iterator.next();
                                    Iterator<Integer> songIds = playlist.getSongIds().iterator();
                                    while (true) {
                                        if (songIds.hasNext()) {
                                            int songId = songIds.next();
                                            // Ids without a matching song are skipped
                                            if (songsMap.get(songId) != null) playlist.getSongs().add(songsMap.get(songId));
                                            continue;
                                        }
                                        break;
                                    }
                                }
                                // The unsorted list is kept so resort can re-sort it under new
                                // settings without waiting for another songs map.
                                PlaylistsFragmentSorter.setCurrentList(PlaylistsFragmentSorter.this, list);
                                // An empty playlist list is posted as Loading, not as Success with
                                // no items; for example, zero playlists leaves observers in the
                                // loading state.
                                if (list.isEmpty()) {
                                    PlaylistsFragmentSorter.this.postValue(Resource.Loading.INSTANCE);
                                } else {
                                    PlaylistsFragmentSorter sorter = PlaylistsFragmentSorter.this;
                                    sorter.postValue(new Resource.Success<>(sorter.sortList(list)));
                                }
                                return Unit.INSTANCE;
                            }
                        });
                    }
                });
            }
        });
    }

    public static final List getCurrentList(PlaylistsFragmentSorter sorter) {
        return sorter.currentList;
    }

    public static final void setCurrentList(PlaylistsFragmentSorter sorter, List list) {
        sorter.currentList = list;
    }

    /**
     * Re-sorts the stored list on the executor and posts it. The sort setters below do not trigger
     * this, so a new field or direction reaches observers only through a call here.
     */
    @Override
    public void resort() {
        AppExecutors.execute(new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                PlaylistsFragmentSorter sorter;
                Resource result;
                if (PlaylistsFragmentSorter.getCurrentList(PlaylistsFragmentSorter.this).isEmpty()) {
                    sorter = PlaylistsFragmentSorter.this;
                    result = Resource.Loading.INSTANCE;
                } else {
                    sorter = PlaylistsFragmentSorter.this;
                    result = new Resource.Success(sorter.sortList(PlaylistsFragmentSorter.getCurrentList(sorter)));
                }
                sorter.postValue(result);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public boolean isSortDescending() {
        return Sortable.DefaultImpls.isSortDescending(this);
    }

    @Override
    public SortManager<Playlist2> getSortManager() {
        return this.sortManager;
    }

    /**
     * Shared by the songs-map path and resort. The caller's list is never handed to sortItems,
     * which keeps currentList in source order for later resorts.
     */
    public final List<Playlist2> sortList(List<Playlist2> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Sorts a copy by the saved sort option (-1)
        return this.sortManager.sortItems(new ArrayList<>(list), -1);
    }

    /**
     * Changing the direction only updates the setting; the posted list keeps its old order until
     * resort runs.
     */
    @Override
    public void setSortDescending(boolean descending) {
        Sortable.DefaultImpls.setSortDescending(this, descending);
    }

    @Override
    public int getSortOrder() {
        return Sortable.DefaultImpls.getSortOrder(this);
    }

    @Override
    public int getSortField() {
        return Sortable.DefaultImpls.getSortField(this);
    }

    /**
     * As with the direction, a new sort field takes effect on the posted list only after resort.
     */
    @Override
    public void setSortField(int field) {
        Sortable.DefaultImpls.setSortField(this, field);
    }
}
