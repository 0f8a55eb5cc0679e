package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach

/** The upstream flow with the action run on each value before it is passed on (onEach). */
class EventCollector(upstream: Flow<Any?>, action: suspend (Any?) -> Unit) : Flow<Any?> {
    private val values = upstream.onEach(action)

    override suspend fun collect(collector: FlowCollector<Any?>) = values.collect(collector)
}
