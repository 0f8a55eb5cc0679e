package com.pelvefen.music.dialogs.playlist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.pelvefen.music.App
import com.pelvefen.music.database.Database
import com.pelvefen.music.folderqueue.Resource
import com.pelvefen.music.model.Playlist2
import com.pelvefen.music.models.Song
import kotlinx.coroutines.Dispatchers
import unnamed.BackgroundExecutor

/**
 * AddSongsToPlaylistDialog's work: the database's playlists, each with the library ids of its
 * songs, and adding songs at the end of one; addStatus tells how the adding went.
 */
class AddSongsViewModel(application: Application) : AndroidViewModel(application) {
    private val dao = Database.getInstance(application).playlistDao()
    private val status = MutableLiveData<Resource<Unit>>()

    val addStatus: LiveData<Resource<Unit>>
        get() = status

    val playlists: LiveData<List<Playlist2>> = liveData(Dispatchers.IO) {
        val ids = getApplication<App>().musicRepository.songCache.value.orEmpty().associate { it.path to it.id.toInt() }
        emit(dao.getPlaylists().map { (playlist, _) -> Playlist2(playlist.id, playlist.name, dao.getSongPaths(playlist.id).mapNotNull { ids[it] }) })
    }

    fun addSongs(songs: List<Song>, playlist: Playlist2) {
        BackgroundExecutor.execute {
            val outcome = runCatching { dao.replaceSongs(playlist.id, dao.getSongPaths(playlist.id) + songs.map { it.path }) }
            status.postValue(outcome.fold({ Resource.Success(Unit) }, { Resource.Error(it) as Resource<Unit> }))
        }
    }
}
