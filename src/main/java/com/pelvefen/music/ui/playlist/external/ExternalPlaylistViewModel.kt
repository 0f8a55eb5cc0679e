package com.pelvefen.music.ui.playlist.external

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvefen.music.App
import com.pelvefen.music.folderqueue.Resource
import com.pelvefen.music.models.Playlist
import com.pelvefen.music.playlist.usecase.PlaylistResult
import unnamed.BackgroundExecutor

/**
 * ExternalPlaylistDialog's work: the songs of the device (MediaStore) playlist picked, in its
 * order, as far as the library has them; state tells when they are ready.
 */
class ExternalPlaylistViewModel(application: Application) : AndroidViewModel(application) {
    private val stateData = MutableLiveData<Resource<PlaylistResult.Selection>>()

    val state: LiveData<Resource<PlaylistResult.Selection>>
        get() = stateData

    @Suppress("UNCHECKED_CAST")
    fun selectPlaylist(playlist: Playlist) {
        stateData.value = Resource.Loading.INSTANCE as Resource<PlaylistResult.Selection>
        val library = getApplication<App>().musicRepository.songCache.value.orEmpty().associateBy { it.id }
        BackgroundExecutor.execute {
            val outcome = runCatching { PlaylistResult.Selection(playlist, playlist.getSongs(getApplication()).mapNotNull { library[it] }) }
            stateData.postValue(outcome.fold({ Resource.Success(it) }, { Resource.Error(it) as Resource<PlaylistResult.Selection> }))
        }
    }
}
