package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow

/** The events of a channel as a flow; each event reaches one collector. */
class EventFlow(channel: ReceiveChannel<Any?>) : Flow<Any?> {
    private val events = channel.receiveAsFlow()

    override suspend fun collect(collector: FlowCollector<Any?>) = events.collect(collector)
}
