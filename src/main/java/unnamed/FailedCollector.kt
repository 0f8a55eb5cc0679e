package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** A collector that has failed: it keeps the error and throws it on any further emit. */
class FailedCollector(@JvmField val error: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw error
    }
}
