package com.pelvefen.music.async.songs

import androidx.lifecycle.MediatorLiveData
import com.pelvefen.music.async.Resource
import com.pelvefen.music.async.follow
import com.pelvefen.music.library.SongRepository
import com.pelvefen.music.models.Song
import com.pelvefen.music.sort.SongSorter
import com.pelvefen.music.sort.SortOptions

/** The songs of one album, asked for as "<album>_<album artist>", in track order. */
class SongStore(private val songLoader: SongRepository, private val sorter: SongSorter) {
    val liveData = MediatorLiveData<Resource<List<Song>>>()

    fun load(key: String) = liveData.follow(songLoader.songs) { songs ->
        sorter.sortItems(ArrayList(songs.filter { it.albumName + "_" + it.albumArtist == key }),
            SortOptions.SongSortOption.TRACK_NUMBER.sortValue)
    }
}
