package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Events posted from any thread without suspending; every collector of flow receives them. When
 * collectors fall behind, the oldest waiting events are dropped.
 */
class EventChannel {
    private val events = MutableSharedFlow<Any?>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val flow: Flow<Any?> get() = events

    fun post(event: Any?) {
        events.tryEmit(event)
    }

    fun emit(event: Any?) {
        events.tryEmit(event)
    }
}
