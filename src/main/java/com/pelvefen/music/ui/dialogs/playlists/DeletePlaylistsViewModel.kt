package com.pelvefen.music.ui.dialogs.playlists

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvefen.music.database.Database
import com.pelvefen.music.folderqueue.Resource
import com.pelvefen.music.models.Playlist
import unnamed.BackgroundExecutor

/** DeletePlaylistDialogFragment's work: the playlists and their songs leave the database; result tells how it went. */
class DeletePlaylistsViewModel(application: Application) : AndroidViewModel(application) {
    private val resultData = MutableLiveData<Resource<Unit>>()

    val result: LiveData<Resource<Unit>>
        get() = resultData

    fun delete(playlists: List<Playlist>) {
        val dao = Database.getInstance(getApplication()).playlistDao()
        BackgroundExecutor.execute {
            val outcome = runCatching { playlists.forEach { dao.deletePlaylist(it.id) } }
            resultData.postValue(outcome.fold({ Resource.Success(Unit) }, { Resource.Error(it) as Resource<Unit> }))
        }
    }
}
