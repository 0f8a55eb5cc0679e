package unnamed

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/** Creates a worker with its injected dependencies; the component provides one per worker class. */
fun interface WorkerAssistedFactory<T : ListenableWorker> {
    fun create(context: Context, params: WorkerParameters): T
}
