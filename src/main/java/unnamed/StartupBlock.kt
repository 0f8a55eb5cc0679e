package unnamed

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.pelvefen.music.App
import com.pelvefen.music.recommendation.AffinityRefreshWorker
import com.pelvefen.music.recommendation.CoOccurrenceRefreshWorker
import com.pelvefen.music.recommendation.ModeDiscoveryWorker
import com.pelvefen.music.recommendation.PlayEventRetentionWorker
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation

/**
 * Launched by App on the IO dispatcher: queues the daily upkeep of the listening history (affinities,
 * co-occurrences, listening modes, old play events). Work already queued is kept. The continuation
 * is the compiled form's completion and is not used.
 */
class StartupBlock(private val app: App, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        val workManager = WorkManager.getInstance(app)
        for (worker in listOf(
            AffinityRefreshWorker::class.java,
            CoOccurrenceRefreshWorker::class.java,
            ModeDiscoveryWorker::class.java,
            PlayEventRetentionWorker::class.java
        )) {
            workManager.enqueueUniquePeriodicWork(
                worker.simpleName,
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(worker as Class<out ListenableWorker>, 1, TimeUnit.DAYS).build()
            )
        }
    }
}
