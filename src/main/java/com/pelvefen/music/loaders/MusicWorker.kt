/*
 * Scans the device media store in the background and brings the song library in line with it.
 * doWork loads the current songs from the in-memory cache or the database, moves the work to the
 * foreground, scans, drops songs that any filter matches, and syncs each remaining song
 * concurrently against a map keyed by path. Known songs that no longer appear are collected as
 * removed. The merged list goes to the repository, then finish writes the deletions and inserts to
 * the database in one transaction, records the tag backfill version and clears the notification
 * that getForegroundInfo posted under NOTIFICATION_ID.
 */
package com.pelvefen.music.loaders

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.pelvefen.music.R
import com.pelvefen.music.database.Database
import com.pelvefen.music.models.MediaStoreSong
import com.pelvefen.music.models.Song
import kotlinx.coroutines.delay
import app.codec.NPFog
import unnamed.MediaScanEvent
import unnamed.ScanState
import unnamed.SongSourceHost
import unnamed.SongUpdate
import unnamed.mapConcurrently
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The constructor takes the repository and database beyond Context and WorkerParameters, so
 * WorkManager can only create this worker through a factory that supplies them.
 */
class MusicWorker(
    appContext: Context,
    params: WorkerParameters,
    private val musicRepository: SongSourceHost,
    private val database: Database
) : CoroutineWorker(appContext, params) {

    private val job = AtomicBoolean(false)

    /**
     * Registers the channel that the builder below looks up by CHANNEL_ID before any notification
     * is posted: low importance, with lights and vibration off.
     */
    init {
        val context = applicationContext
        val uri: Uri = Settings.System.DEFAULT_NOTIFICATION_URI
        val attributes: AudioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT
        val channelDescription = context.getString(NPFog.d(2132018973))
        val channelName = context.getString(NPFog.d(R.string.c6))
        val notificationHelper = NotificationManagerCompat.from(context)
        val channel = NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW)
        channel.description = channelDescription
        channel.group = null
        channel.setShowBadge(true)
        channel.setSound(uri, attributes)
        channel.enableLights(false)
        channel.lightColor = 0
        channel.vibrationPattern = null
        channel.enableVibration(false)
        notificationHelper.createNotificationChannel(channel)
    }

    val lazyLoader = lazy {
        NotificationManagerCompat.from(appContext)
    }
    /**
     * Built on first use by getForegroundInfo. The cancel action fires WorkManager's cancel intent
     * for this work's own id.
     */
    private val notificationLazy = lazy {
        NotificationCompat.Builder(appContext, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setOngoing(true)
            .addAction(
                0,
                appContext.getString(android.R.string.cancel),
                WorkManager.getInstance(appContext).createCancelPendingIntent(id)
            )
    }

    override suspend fun doWork(): Result {
        val appContext=applicationContext
        val totalProgress = AtomicInteger(0) // Shared progress counter
        // The cache is used first, and the database is read only when the repository holds no list
        // in memory yet.
        val currentSongs: List<Song> =
                musicRepository.songCache.value ?: database.songDao().getAll()
        setForegroundWithDelay(this)
        val filters = musicRepository.filters
        // If the scan throws, WorkManager is asked to retry. A null result ends the run as success
        // after posting the DEFAULT scan state and clearing the notification, without touching the
        // database or the backfill version.
        val mediastoreSongs: List<MediaStoreSong> = try {
            musicRepository.mediaStore.scan(appContext)
        } catch (e: Exception) {
            return Result.retry()
        } ?: run {
            musicRepository.events.post(MediaScanEvent(ScanState.DEFAULT))

            NotificationManagerCompat.from(appContext)
                .cancel(null, NOTIFICATION_ID)
            return Result.success()
        }

        // Filters are reset before matching on each run, and a song is kept only if no filter
        // matches it.
        filters.forEach { it.reset() }
        val filtered = mediastoreSongs.filter { song ->
            filters.none { it.matches(song) }
        }

        val existingByPath = currentSongs.associateBy { it.path }
        // This path-keyed copy is what sync receives. Sync results then overwrite entries by path,
        // so the map ends up as the merged library.
        val existingUpdates = LinkedHashMap(existingByPath)

        // Decide tag-version backfill once for this run: it is needed while the
        // last completed version is older than the current one.
        val backfillPrefs = appContext.getSharedPreferences("tag_backfill", Context.MODE_PRIVATE)
        // Example: with nothing stored, the default 0 is below 2, so this run backfills; once
        // finish stores 2, later runs skip it.
        val needsBackfill = backfillPrefs.getInt("last_completed_version", 0) < 2

        val updated = mapConcurrently(filtered) { song ->
            musicRepository.sync(song, existingUpdates, this@MusicWorker, totalProgress, needsBackfill)
        }

        updated.forEach { update ->
            existingUpdates[update.song.path] = update.song
        }

        val mediastoreSongsByPath = filtered.associateBy { it.path }
        // Any known path missing from the filtered scan is removed, including songs a filter now
        // excludes. Example: known a, b, c; scan finds a, b, d; a filter drops b; removed is b and
        // c.
        val removed = existingUpdates.filterKeys { !mediastoreSongsByPath.containsKey(it) }.values.toList()

        removed.forEach { existingUpdates.remove(it.path) }

        val mediaForced = inputData.getBoolean("force_update", false)

        // applyChanges is skipped when nothing was added, changed or removed, unless the input
        // flag "force_update" is set or the library is not in memory yet (the first run of a
        // process, which read it from the database).
        if (updated.isNotEmpty() || removed.isNotEmpty() || mediaForced || musicRepository.songCache.value == null) {
            musicRepository.applyChanges(existingUpdates.values.toList())
        }
        // needsBackfill is passed as completedBackfill, so the version is stored only when a run
        // reaches finish.
        return finish(removed, updated, needsBackfill)
    }
    private suspend fun finish(removed: List<Song>, updated: List<SongUpdate>, completedBackfill: Boolean = false): Result {
        val appContext=applicationContext
        musicRepository.events.post(MediaScanEvent(state = ScanState.DEFAULT))
        // Deletions and inserts run in one transaction, so they are written together.
        database.runInTransaction {
            database.songDao().delete(removed)
            database.songDao().insertAll(updated.map { it.song })
        }

        // mark the backfill as done so future runs return to normal sync
        if (completedBackfill) {
            appContext.getSharedPreferences("tag_backfill", Context.MODE_PRIVATE)
                .edit().putInt("last_completed_version", 2).apply()
        }

        NotificationManagerCompat.from(appContext).cancel(null, NOTIFICATION_ID)
        return Result.success()
    }




    /**
     * On Android Q and later the foreground service is typed as data sync; earlier versions pass
     * 0.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return ForegroundInfo(
            NOTIFICATION_ID,
            notificationLazy.value.build(),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            } else {
                0
            }
        )
    }

    /**
     * Moves the worker to the foreground with the ongoing notification, then waits 500 ms before
     * the scan begins. An IllegalStateException from setForeground is swallowed.
     */
    private suspend fun setForegroundWithDelay(worker: MusicWorker) {
        try {
            worker.setForeground(worker.getForegroundInfo())
            delay(500)
        } catch (e: IllegalStateException) {
            // the work goes on without a foreground notification
        }

    }

    companion object {
        /**
         * The foreground notification and the cancel calls in doWork and finish all use this id.
         */
        const val NOTIFICATION_ID = 112
        const val CHANNEL_ID = "worker_notification_channel"
    }
}
