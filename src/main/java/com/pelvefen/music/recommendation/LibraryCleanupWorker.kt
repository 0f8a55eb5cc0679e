/*
 * Removes recommendation data for songs that are not in the DAO's active-song list, running at
 * most once per 30 seconds through a "last_cleanup" meta timestamp. It prunes co-occurrence pairs,
 * song affinities, play events, session stats, skip signals, queue entries and player state in
 * that order. The timestamp is written only after every step succeeds, and any exception returns
 * Result.retry().
 */
package com.pelvefen.music.recommendation

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.pelvefen.music.database.Database
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.MusicDatabase
import unnamed.PlaylistSource

class LibraryCleanupWorker(
    appContext: Context,
    params: WorkerParameters,
    private val affinityDao: PlaylistSource,
    private val coOccurrenceDao: MusicDatabase,
    private val database: Database
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                // A missing or unparsable value becomes 0, which lets the cleanup run.
                val lastCleanup = affinityDao.getMeta("last_cleanup")?.toLongOrNull() ?: 0L
                // If the last cleanup stamp is 1,000,000, runs before 1,030,000 return success
                // without doing anything.
                if (System.currentTimeMillis() < lastCleanup + CLEANUP_DELAY_MILLIS) return@withContext Result.success()

                val activeIds = affinityDao.getActiveSongIds().toList()
                // The list feeds the DAO calls, while the hash set gives constant-time membership
                // checks in the filters below.
                val activeSongIds = activeIds.toHashSet()

                // Update Co-Occurrence
                if (activeIds.isEmpty()) {
                    coOccurrenceDao.clear()
                } else {
                    coOccurrenceDao.deletePairsMissingFromLibrarySnapshot(activeIds)
                }

                // Update Song Affinity
                database.runInTransaction {
                    val currentAffinity = affinityDao.getAllSongAffinitiesImmediate()
                    affinityDao.deleteAllSongAffinities()
                    affinityDao.insertOrUpdateAllSongAffinities(currentAffinity.filter { it.songId in activeSongIds })
                }

                // Update play events
                // Events are read fully before deleting, then only rows for active songs are
                // reinserted, all in one transaction, so a failed reinsert keeps every row and no
                // event recorded meanwhile is deleted unread; affinities, stats and skips follow
                // the same pattern.
                database.runInTransaction {
                    val currentEvents = affinityDao.getAllEvents()
                    affinityDao.deleteAllEvents()
                    affinityDao.insertAllEvents(currentEvents.filter { it.songId in activeSongIds })
                }

                // Update Session Stats
                database.runInTransaction {
                    val currentStats = affinityDao.getAllSessionStatsImmediate()
                    affinityDao.deleteAllSessionStats()
                    affinityDao.insertAllSessionStats(currentStats.filter { it.songId in activeSongIds })
                }

                // Update Skip Signals
                database.runInTransaction {
                    val currentSkips = affinityDao.getAllSkipSignalsImmediate()
                    affinityDao.deleteAllSkipSignals()
                    affinityDao.insertOrUpdateAllSkipSignals(currentSkips.filter { it.songId in activeSongIds })
                }

                // Update Player State
                affinityDao.removeUnavailableQueueSongs(activeIds)
                affinityDao.cleanupInactivePlayerState(activeIds)

                // Stored as a decimal string, which the toLongOrNull check above parses on the
                // next run.
                affinityDao.setMetaImmediate("last_cleanup", System.currentTimeMillis().toString())
                Result.success()
            } catch (e: Exception) {
                Result.retry()
            }
        }
    }

    companion object {
        /**
         * This is the minimum gap between two cleanups that actually run.
         */
        private val CLEANUP_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(30)
    }
}
