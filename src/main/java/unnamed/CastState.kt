package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether a Cast session is connected; the cast session listener sets it and the main screen's
 * media-route icon follows it.
 */
object CastState {
    @JvmField
    val isConnected = MutableStateFlow(false)
}
