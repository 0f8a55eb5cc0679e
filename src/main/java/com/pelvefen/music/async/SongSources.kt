package com.pelvefen.music.async

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import unnamed.BackgroundExecutor

/**
 * The older list stores' work (SongStore, SongsLoader, ...): Loading, then on every change of
 * [source] the list [build] makes of it off the main thread, as Empty or Success.
 */
internal fun <T, R> MediatorLiveData<Resource<List<R>>>.follow(source: LiveData<T>, build: (T) -> List<R>) {
    value = Resource.Loading
    removeSource(source)
    addSource(source) { value ->
        BackgroundExecutor.execute {
            val list = build(value)
            postValue(if (list.isEmpty()) Resource.Empty else Resource.Success(list))
        }
    }
}
