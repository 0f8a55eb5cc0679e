package com.pelvefen.music.dialogs.playlist.create

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvefen.music.database.Database
import com.pelvefen.music.folderqueue.Resource
import com.pelvefen.music.models.Song
import unnamed.BackgroundExecutor

/**
 * CreatePlaylistDialogFragment's work: a new playlist in the database under the given title, with
 * the given songs in their order; result tells how it went.
 */
class CreatePlaylistViewModel(application: Application) : AndroidViewModel(application) {
    private val resultData = MutableLiveData<Resource<Unit>>()

    val result: LiveData<Resource<Unit>>
        get() = resultData

    fun createPlaylist(title: String, songs: List<Song>?) {
        val dao = Database.getInstance(getApplication()).playlistDao()
        BackgroundExecutor.execute {
            val outcome = runCatching { dao.createPlaylist(title, songs.orEmpty().map { it.path }) }
            resultData.postValue(outcome.fold({ Resource.Success(Unit) }, { Resource.Error(it) as Resource<Unit> }))
        }
    }
}
