package com.pelvefen.music.async.artists

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import com.pelvefen.music.async.Resource
import com.pelvefen.music.async.follow
import com.pelvefen.music.library.SongRepository
import com.pelvefen.music.models.Song
import unnamed.SongLists

/** The played songs, most played first (from the play events). */
class SharedSongsSource(private val songLoader: SongRepository) {
    val liveData = MediatorLiveData<Resource<List<Song>>>()

    fun load(context: Context) = liveData.follow(songLoader.songs) { SongLists.byPlays(it, SongLists.playEvents()) }
}
