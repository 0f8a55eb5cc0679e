/*
 * Looks back 90 days of play events and hands them, with snapshots built from every song entity,
 * to ModeDiscoveryEngine.discover. The resulting modes replace the stored system modes, and any
 * exception returns Result.retry().
 */
package com.pelvefen.music.recommendation

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ListeningModeDao
import unnamed.MixRepository
import unnamed.SongDao

class ModeDiscoveryWorker(
    appContext: Context,
    params: WorkerParameters,
    private val playEventDao: MixRepository,
    private val listeningModeDao: ListeningModeDao,
    private val songDao: SongDao
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                val since = System.currentTimeMillis() - LOOKBACK_MILLIS
                val events = playEventDao.getEventsForModeDiscovery(since)
                
                val discoveredModes = ModeDiscoveryEngine.discover(
                    events = events,
                    songs = ModeDiscoveryEngine.songSnapshotsFromEntities(songDao.getSongsImmediate())
                )
                // Replacement happens only after discovery returns, so a failure during discovery
                // leaves the stored modes unchanged.
                listeningModeDao.replaceSystemModes(discoveredModes)
                Result.success()
            } catch (e: Exception) {
                Result.retry()
            }
        }
    }

    companion object {
        private val LOOKBACK_MILLIS = TimeUnit.DAYS.toMillis(90)
    }
}
