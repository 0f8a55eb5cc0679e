/*
 * Exposes the repository's playlists through a mapped LiveData that gives each emitted list as a
 * new list sorted with the shared alphabetical comparator.
 */
package com.pelvefen.music.dialogs.playlist.external

import android.app.Application
import androidx.lifecycle.map
import androidx.lifecycle.AndroidViewModel
import unnamed.BaseMediaStoreObservable
import unnamed.ExternalPlaylistRepository

class ExternalPlaylistViewModel(application: Application, val repository: ExternalPlaylistRepository) : AndroidViewModel(application) {
    val playlists = repository.playlists.map {
        it.sortedWith(BaseMediaStoreObservable.INSTANCE.alphaCompare)
    }
}
