package unnamed

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

/**
 * WorkManager's worker factory over App's worker map: worker class name to the provider of that
 * worker's WorkerAssistedFactory. Classes not in the map fall back to WorkManager's default.
 */
class WorkScheduler(private val workers: Map<String, Any>) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        val provider = workers[workerClassName] as Provider<*>? ?: return null
        return (provider.get() as WorkerAssistedFactory<*>).create(appContext, workerParameters)
    }
}
