/*
 * Deletes play events older than 730 days through the DAO in one call, on the IO dispatcher; any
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
import unnamed.MixRepository

class PlayEventRetentionWorker(
    appContext: Context,
    params: WorkerParameters,
    private val playEventDao: MixRepository
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                // Anything stamped before the current time minus 730 days is removed.
                val cutoff = System.currentTimeMillis() - MAX_AGE_MILLIS
                playEventDao.deleteOlderThan(cutoff)
                Result.success()
            } catch (e: Exception) {
                Result.retry()
            }
        }
    }

    companion object {
        private val MAX_AGE_MILLIS = TimeUnit.DAYS.toMillis(730)
    }
}
