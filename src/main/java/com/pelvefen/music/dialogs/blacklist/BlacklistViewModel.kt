/*
 * Turns the observed blacklist rows into one BlacklistedItem per emission, splitting them by type
 * into path, folder and metadata entries, and exposes the injected blacklist store under two names
 * along with a slot for a running Job.
 */
package com.pelvefen.music.dialogs.blacklist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.pelvefen.music.database.Database
import kotlinx.coroutines.Job
import com.pelvefen.music.database.BlacklistDao
import unnamed.BlacklistStore
import unnamed.ContentFileWriter

class BlacklistViewModel(
    private val songLoader: ContentFileWriter,
    private val blacklistStore: BlacklistStore,
    private val blacklistDao: BlacklistDao,
    database: Database
) : ViewModel() {
    // Re-queried by Room whenever the BLACKLIST table changes
    val blacklist = database.getPreferenceStoreContentCursor().observeBlacklist().map { rows ->
        val paths = mutableSetOf<ArtworkStore>()
        // Paths and folders go into insertion-ordered sets, so rows that map to equal ArtworkStore
        // values are kept once; metadata goes into a list and keeps every row.
        val folders = mutableSetOf<ArtworkStore>()
        val metadata = mutableListOf<SquigglyItem>()
        for (blacklistItem in rows) {
            when (blacklistItem.type) {
                BlacklistItem.Type.PATH -> paths.add(ArtworkStore(blacklistItem.id, blacklistItem.name, blacklistItem.data, ""))
                BlacklistItem.Type.FOLDER -> folders.add(ArtworkStore(blacklistItem.id, blacklistItem.name, blacklistItem.data, ""))
                BlacklistItem.Type.METADATA -> metadata.add(SquigglyItem(blacklistItem.id, blacklistItem.name, ""))
            }
        }
        BlacklistedItem(paths, folders, metadata)
    }
    var uiState: Job? = null

    /** Folders to add to the blacklist, and entries to take off it. */
    val pendingFolders: BlacklistStore get() = blacklistStore
    /**
     * Returns the same store instance as pendingFolders.
     */
    val folders: BlacklistStore get() = blacklistStore
}
