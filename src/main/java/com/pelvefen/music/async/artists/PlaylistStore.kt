package com.pelvefen.music.async.artists

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import com.pelvefen.music.async.Resource
import com.pelvefen.music.async.follow
import com.pelvefen.music.lastadded.LoadSongsUseCase
import com.pelvefen.music.library.SongRepository
import com.pelvefen.music.models.Song

/** The songs of the favorites playlist, read again whenever the library's songs change. */
class PlaylistStore(private val context: Context, private val songLoader: SongRepository) {
    val liveData = MediatorLiveData<Resource<List<Song>>>()

    fun refresh(parameters: Unit) = liveData.follow(songLoader.songs) { LoadSongsUseCase.Companion.getFavoriteSongs(context) }
}
