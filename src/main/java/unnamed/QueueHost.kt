package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Restores the queue saved by QueuePersister into QueueState when the app starts. */
class QueueHost(private val queueState: QueueState, private val persister: QueuePersister) {
    suspend fun restore() {
        val saved = withContext(Dispatchers.IO) { persister.load() } ?: return
        val snapshot = synchronized(queueState) {
            queueState.restore(saved)
            queueState.snapshot()
        }
        queueState.publish(snapshot)
    }
}
