/*
 * Subclasses MediaListViewModel with no members of its own, forwarding all three constructor
 * arguments unchanged.
 */
package com.pelvefen.music.fragments.main.songs

import android.app.Application
import unnamed.CoroutineBase
import unnamed.MediaListViewModel
import unnamed.MediaRepository

class SongViewModel(
	application: Application,
	defaultDispatcher: CoroutineBase,
	repository: MediaRepository
) : MediaListViewModel(application, defaultDispatcher, repository) {

}
