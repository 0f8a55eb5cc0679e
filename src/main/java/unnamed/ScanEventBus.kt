package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The music repository's scan events. The latest event is replayed to a new collector; a collector
 * that falls behind misses older events, never the latest.
 */
class ScanEventBus {
    private val events = MutableSharedFlow<MediaScanEvent>(replay = 1, extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val flow: SharedFlow<MediaScanEvent> = events.asSharedFlow()

    fun post(event: MediaScanEvent) {
        events.tryEmit(event)
    }
}
