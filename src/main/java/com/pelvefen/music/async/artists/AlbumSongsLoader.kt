package com.pelvefen.music.async.artists

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import com.pelvefen.music.async.Resource
import com.pelvefen.music.async.follow
import com.pelvefen.music.library.SongRepository
import com.pelvefen.music.models.Song
import com.pelvefen.music.settings.RecentlyPlayedCutOffPrefGetUseCase

/** The songs played since the recently played cut-off, last played first. */
class AlbumSongsLoader(
    private val songLoader: SongRepository,
    private val cutOff: RecentlyPlayedCutOffPrefGetUseCase,
    private val context: Context
) {
    val liveData = MediatorLiveData<Resource<List<Song>>>()

    fun load(parameters: Unit) = liveData.follow(songLoader.songsById) { RecentlyPlayedUseCase.buildSongs(context, it, cutOff) }
}
