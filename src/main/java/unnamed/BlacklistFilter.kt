package unnamed

import com.pelvefen.music.database.BlacklistDao
import com.pelvefen.music.models.MediaStoreSong
import java.io.File

/**
 * Leaves out songs whose file is a blacklisted path or lies under a blacklisted folder.
 */
class BlacklistFilter(private val blacklistDao: BlacklistDao) : SongFilter {
    @Volatile
    private var paths: List<String> = emptyList()

    override fun reset() {
        paths = blacklistDao.getAll().mapNotNull { it.path?.trimEnd(File.separatorChar) }.filter { it.isNotEmpty() }
    }

    override fun matches(song: MediaStoreSong): Boolean =
        paths.any { song.path == it || song.path.startsWith(it + File.separator) }
}
