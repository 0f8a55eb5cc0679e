package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the playback service is up, as a state flow.
 */
class ServiceStatus {
    private val flow = MutableStateFlow(false)

    val state: StateFlow<Boolean>
        get() = flow

    fun update(running: Boolean) {
        flow.value = running
    }
}
