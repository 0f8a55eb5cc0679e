package unnamed

import com.pelvefen.music.database.BlacklistDao
import com.pelvefen.music.database.BlacklistEntry

/**
 * Writes the blacklist: folders posted to it are added (a path already there is not added twice),
 * entries submitted to it are taken off. The writes run off the main thread.
 */
class BlacklistStore(private val blacklistDao: BlacklistDao) {
    fun post(config: BlacklistConfig) {
        BackgroundExecutor.execute {
            if (config.replace) {
                blacklistDao.getAll().forEach { blacklistDao.delete(it) }
            }
            for (path in config.paths) {
                if (blacklistDao.findByPath(path) == null) {
                    blacklistDao.insert(BlacklistEntry(0, path))
                }
            }
        }
    }

    fun submit(entries: List<BlacklistEntry>) {
        BackgroundExecutor.execute {
            entries.forEach { blacklistDao.delete(it) }
        }
    }
}
