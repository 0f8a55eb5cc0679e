/*
 * Loads the list of recently added songs and keeps it current by observing the song loader's live
 * list. Each call to execute posts Loading first. It then re-attaches one observer, and on each
 * change that observer filters and sorts the list on a background executor. The observer posts
 * Empty or Success for the result. filterLastAdded reads the cut-off again on every change, so a
 * changed setting takes effect on the next list update.
 */
package com.pelvefen.music.lastadded

import androidx.lifecycle.Observer
import com.pelvefen.music.folderqueue.LiveUseCase
import com.pelvefen.music.folderqueue.Resource as Result
import com.pelvefen.music.library.SongLoader
import com.pelvefen.music.models.Song
import com.pelvefen.music.settings.LastAddedElapsedUseCase
import com.pelvefen.music.sort.SortManager
import com.pelvefen.music.sort.SortOptions
import com.pelvefen.music.AppExecutors

class LastAddedSongsUseCase(
        private val lastAddedCutOffPrefGetUseCase: LastAddedElapsedUseCase,
        private val sortManager: SortManager<Song>,
        private val songLoader: SongLoader
) : LiveUseCase<Unit, List<Song>>() {

    fun execute(parameters: Unit) {
        mutableResult.postValue(Result.Loading.INSTANCE as Result<List<Song>>)

        // MediatorLiveData throws if the same source is added twice with a different observer, so
        // the old registration is dropped first; repeated execute calls therefore keep exactly one
        // observer.
        mutableResult.removeSource(songLoader.songs)
        mutableResult.addSource(songLoader.songs, object: Observer<ArrayList<Song>> {
            override fun onChanged(value: ArrayList<Song>) {
                // Filtering runs off the main thread, which is why results go out through
                // postValue rather than setValue.
                AppExecutors.execute {
                    val filtered = filterLastAdded(value)
                    if(filtered.isEmpty()) {
                        mutableResult.postValue(Result.Empty.INSTANCE as Result<List<Song>>)
                    } else {
                        mutableResult.postValue(Result.Success(filtered))
                    }
                }
            }
        })
    }

    fun filterLastAdded(list: ArrayList<Song>?): List<Song> {
        list ?: return emptyList()
        val songs = ArrayList(list)
        // Assumes the cut-off use case returns Success; any other Result makes this cast throw.
        val resource = lastAddedCutOffPrefGetUseCase.execute(Unit) as Result.Success<Long>
        // Example: a cut-off of 5000 becomes 5, so songs with dateAdded of 5 or more are kept.
        val filtered = songs.filter { song ->
            // The cut-off is divided by 1000 before comparing with the song's date added
            resource.data / 1000 <= song.dateAdded
        }
        val arrayListFiltered = ArrayList(filtered)
        // Sorts the copied list in place by date added, leaving the caller's list untouched.
        sortManager.sortItems(arrayListFiltered, SortOptions.SongSortOption.DATE_ADDED.sortValue)
        return arrayListFiltered
    }
}
