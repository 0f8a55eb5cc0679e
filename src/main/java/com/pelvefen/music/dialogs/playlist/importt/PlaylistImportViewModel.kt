/*
 * Holds the playlist import sources, built by passing buildSourceMap a lambda that reads the
 * repository's importSources.
 */
package com.pelvefen.music.dialogs.playlist.importt

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import unnamed.PlaylistImportRepository
import unnamed.buildSourceMap

class PlaylistImportViewModel(application: Application, repository: PlaylistImportRepository) : AndroidViewModel(application) {
    val importSources = buildSourceMap { repository.importSources }
}
