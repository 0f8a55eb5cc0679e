package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The music repository's scan events. The latest event is replayed to a new collector.
 */
class ScanEventBus {
    private val events = MutableSharedFlow<MediaScanEvent>(replay = 1, extraBufferCapacity = 16)

    val flow: SharedFlow<MediaScanEvent> = events.asSharedFlow()

    fun post(event: MediaScanEvent) {
        events.tryEmit(event)
    }
}
