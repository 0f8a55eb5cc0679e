package com.pelvefen.music.fragments.dialogs.playlist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvefen.music.database.Database
import com.pelvefen.music.folderqueue.Resource
import com.pelvefen.music.model.Playlist2
import unnamed.BackgroundExecutor

/** RenamePlaylistDialog's work: the playlist's row takes the new name; renameResult tells how it went. */
class RenamePlaylistViewModel(application: Application) : AndroidViewModel(application) {
    private val resultData = MutableLiveData<Resource<Unit>>()

    val renameResult: LiveData<Resource<Unit>>
        get() = resultData

    fun renamePlaylist(playlist: Playlist2) {
        val dao = Database.getInstance(getApplication()).playlistDao()
        BackgroundExecutor.execute {
            val outcome = runCatching { dao.renamePlaylist(playlist.id, playlist.name) }
            resultData.postValue(outcome.fold({ Resource.Success(Unit) }, { Resource.Error(it) as Resource<Unit> }))
        }
    }
}
