package unnamed

import com.pelvefen.music.database.BlacklistEntry

/** A blacklisted folder as its row shows it, with the number of songs in it when known. */
class FolderItem(@JvmField val folder: BlacklistEntry, @JvmField val count: Int?)
