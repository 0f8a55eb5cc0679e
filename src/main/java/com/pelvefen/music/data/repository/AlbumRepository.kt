package com.pelvefen.music.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.pelvefen.music.AppExecutors
import com.pelvefen.music.domain.base.Result
import com.pelvefen.music.library.AlbumGrouper
import com.pelvefen.music.library.SongRepository
import com.pelvefen.music.models.Album

/** The library's albums (by album artist), grouped from the song repository's songs. */
class AlbumRepository(private val songRepository: SongRepository) {
    private val albumsLiveData = MediatorLiveData<Result<List<Album>>>()

    val albums: LiveData<Result<List<Album>>>
        get() = albumsLiveData

    /** From now on each song list the repository publishes is grouped into albums, off the main thread. */
    fun observeAlbums(unit: Unit) {
        albumsLiveData.addSource(songRepository.songs) { songs ->
            AppExecutors.execute { albumsLiveData.postValue(Result.Success(AlbumGrouper.INSTANCE.getAlbums(songs, true))) }
        }
    }
}
