package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.CopyOnWriteArraySet

/**
 * A listener registered with a registry, published through state so that the service can
 * unregister it when it is destroyed.
 */
class ListenerRegistration(
    @JvmField val registry: Registry,
    @JvmField val listener: Any,
) {
    /**
     * Told when the shared binding to the music service connects or drops.
     */
    interface Listener {
        fun onServiceConnected()

        fun onServiceDisconnected()
    }

    /**
     * A set of listeners; EqualizerState.listeners is the one the service binding reports to.
     */
    class Registry {
        private val listeners = CopyOnWriteArraySet<Any>()

        fun addListener(listener: Any) {
            listeners.add(listener)
        }

        fun removeListener(listener: Any) {
            listeners.remove(listener)
        }

        fun unregister(listener: Any) {
            removeListener(listener)
        }

        fun forEach(action: (Any) -> Unit) {
            listeners.forEach(action)
        }
    }

    companion object {
        @JvmField
        val state = MutableStateFlow<ListenerRegistration?>(null)
    }
}
