package com.pelvefen.music.async.artists

import androidx.lifecycle.MediatorLiveData
import com.pelvefen.music.async.Resource
import com.pelvefen.music.async.follow
import com.pelvefen.music.folderqueue.Resource as Result
import com.pelvefen.music.library.SongRepository
import com.pelvefen.music.models.Song
import com.pelvefen.music.settings.LastAddedElapsedUseCase
import com.pelvefen.music.sort.SongSorter
import com.pelvefen.music.sort.SortOptions

/** The songs added since the last-added cut-off, in date-added order. */
class SongsLoader(
    private val cutOff: LastAddedElapsedUseCase,
    private val sorter: SongSorter,
    private val songLoader: SongRepository
) {
    val liveData = MediatorLiveData<Resource<List<Song>>>()

    fun load(parameters: Unit) = liveData.follow(songLoader.songs) { songs ->
        // Song.dateAdded is in seconds, the cut-off in milliseconds.
        val since = (cutOff.execute(Unit) as Result.Success<Long>).data / 1000
        sorter.sortItems(ArrayList(songs.filter { it.dateAdded >= since }), SortOptions.SongSortOption.DATE_ADDED.sortValue)
    }
}
