package com.pelvefen.music.activity

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvefen.music.AppExecutors
import com.pelvefen.music.async.Resource
import com.pelvefen.music.models.Song
import com.pelvefen.music.models.Tag

/** The album tag editor's view model: the base's saving, and the tag of a song read off the main thread. */
class TagEditorViewModel(application: Application) : com.pelvefen.music.base.permissions.TagEditorViewModel(application) {
    fun loadTag(song: Song): LiveData<Resource<Tag>> {
        val tag = MutableLiveData<Resource<Tag>>(Resource.Loading)
        AppExecutors.execute { tag.postValue(Resource.Success(Tag(song, song.path))) }
        return tag
    }
}
