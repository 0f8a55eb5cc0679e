package com.pelvefen.music.dialogs.delete

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvefen.music.AppExecutors
import com.pelvefen.music.folderqueue.Resource
import com.pelvefen.music.usecase.media.MediaFileDeleter
import com.pelvefen.music.models.Song
import com.pelvefen.music.util.StoragePermissionHelper

/** DeleteSongsDialog's work: whether the songs need storage access, then their delete (MediaFileDeleter). */
class DeleteSongsViewModel(application: Application) : AndroidViewModel(application) {
    private val deleter = MediaFileDeleter(application)
    private val access = MutableLiveData<Resource<Boolean>>()

    /** Success data: whether any of the songs needs storage access before the delete. */
    val accessCheck: LiveData<Resource<Boolean>> get() = access

    /** Success data: how many songs were asked to be deleted. */
    val deleteResult: LiveData<Resource<Int>> get() = deleter.result

    @Suppress("UNCHECKED_CAST")
    fun prepareDelete(songs: List<Song>) {
        access.value = Resource.Loading.INSTANCE as Resource<Boolean>
        AppExecutors.execute { access.postValue(Resource.Success(songs.any { StoragePermissionHelper.needsStoragePermission(it) })) }
    }

    fun deleteSongs(songs: List<Song>, safUris: List<Uri>?) {
        deleter.enqueueDelete(MediaFileDeleter.DeleteInput(songs, safUris))
    }
}
