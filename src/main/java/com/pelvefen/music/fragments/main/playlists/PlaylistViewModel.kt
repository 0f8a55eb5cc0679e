/*
 * Subclasses MediaListViewModel without adding members, passing the application, dispatcher and
 * repository unchanged to its constructor.
 */
package com.pelvefen.music.fragments.main.playlists

import android.app.Application
import unnamed.CoroutineBase
import unnamed.MediaListViewModel
import unnamed.MediaRepository

class PlaylistViewModel(
	application: Application,
	defaultDispatcher: CoroutineBase,
	repository: MediaRepository
) : MediaListViewModel(application, defaultDispatcher, repository) {

}
