package com.pelvefen.music.dialogs.playlist.importt

import android.app.Application
import unnamed.ApplicationViewModel
import unnamed.PlaylistImportRepository
import unnamed.buildSourceMap

class PlaylistImportViewModel(application: Application, repository: PlaylistImportRepository) : ApplicationViewModel(application) {
    /**
     * The repository is not stored as a property. Only this lambda captures it.
     */
    val importSources = buildSourceMap { repository.importSources }
}
