package com.pelvefen.music.dialogs.blacklist

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.pelvefen.music.database.BlacklistDao
import com.pelvefen.music.database.BlacklistDaoImpl
import com.pelvefen.music.database.BlacklistEntry
import com.pelvefen.music.database.Database
import java.io.File
import unnamed.FolderItem

/** One row of the blacklist as the sheet groups it: a file path, a folder, or a metadata value. */
class BlacklistItem(val id: Int, val name: String, val data: String, val type: Type) {
    enum class Type { PATH, FOLDER, METADATA }
}

/** A blacklisted path or folder: its row id, display name, full path and a note. */
data class ArtworkStore(val id: Int, val name: String, val data: String, val note: String)

/** A blacklisted metadata value: its row id, the value and a note. */
data class SquigglyItem(val id: Int, val name: String, val note: String)

/** The blacklist grouped for the sheet; entries are the rows its folder list shows. */
class BlacklistedItem(
    val paths: Set<ArtworkStore>,
    val folders: Set<ArtworkStore>,
    val metadata: List<SquigglyItem>,
) {
    val entries: List<FolderItem>
        get() = (folders + paths).map { FolderItem(BlacklistEntry(it.id, it.data), null) }
}

/** The blacklist table of this database. */
fun Database.getPreferenceStoreContentCursor(): BlacklistDao = BlacklistDaoImpl(this)

/** The blacklist rows, refreshed when the table changes; a path that is a file is a PATH row. */
fun BlacklistDao.observeBlacklist(): LiveData<List<BlacklistItem>> = getAllLiveData().map { rows ->
    rows.map { entry ->
        val path = entry.path
        val type = if (File(path).isFile) BlacklistItem.Type.PATH else BlacklistItem.Type.FOLDER
        BlacklistItem(entry.id, File(path).name.ifEmpty { path }, path, type)
    }
}
