/*
 * Runs the backup use case when WorkManager starts this worker, and logs any failure instead of
 * passing it on.
 */
package com.pelvefen.music.backup

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.CreateBackupUseCase

/**
 * Background worker that creates a backup on the IO dispatcher.
 */
class PeriodicBackupWorker(
    appContext: Context,
    params: WorkerParameters,
    private val createBackup: CreateBackupUseCase,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val result = createBackup()
        if (result.isFailure) {
            Timber.w(result.exceptionOrNull(), "Scheduled backup failed")
        }
        // Success is reported even when the backup failed, so WorkManager never retries a failed
        // run; the failure shows up only in the log.
        Result.success()
    }
}
