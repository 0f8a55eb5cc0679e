package com.pelvefen.music.async.artistsongs

import androidx.lifecycle.MediatorLiveData
import com.pelvefen.music.async.Resource
import com.pelvefen.music.async.follow
import com.pelvefen.music.library.SongRepository
import com.pelvefen.music.models.Song
import com.pelvefen.music.sort.SongSorter

/** The songs naming one artist, in the saved song order. */
class ArtistSongsStore(private val songLoader: SongRepository, private val sorter: SongSorter) {
    val liveData = MediatorLiveData<Resource<List<Song>>>()

    fun load(name: String) = liveData.follow(songLoader.songs) { songs ->
        sorter.sortItems(ArrayList(songs.filter { it.artistName == name || name in it.artists }), -1)
    }
}
