package unnamed

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.pelvefen.music.App
import com.pelvefen.music.recommendation.LibraryCleanupWorker
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.debounce

/**
 * App's blocks around the library-changed notifier. Kind 0 (launched once) passes the posts to
 * globalNotifier.eventChannel on to globalNotifier.flow, one per quiet spell of QUIET_MILLIS, so a
 * burst of MediaStore changes counts once. Kinds 1 and 2 run on each value of that flow: 1 scans
 * the library again, 2 queues the cleanup of data kept for songs that have left it. The
 * continuation is the compiled form's completion and is not used.
 */
class NotifierBlock(private val app: App, completion: Continuation<*>?, private val kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (kind) {
            0 -> app.globalNotifier.eventChannel.flow.debounce(QUIET_MILLIS).collect { app.globalNotifier.flow.emit(it) }
            1 -> app.musicRepository.refresh(false)
            else -> WorkManager.getInstance(app).enqueueUniqueWork(
                "library_cleanup",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.Builder(LibraryCleanupWorker::class.java).build()
            )
        }
    }

    companion object {
        const val QUIET_MILLIS = 500L
    }
}
