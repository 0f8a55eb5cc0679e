package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A listener registered with a registry, published through state so that the service can
 * unregister it when it is destroyed.
 */
class ListenerRegistration(
    @JvmField val registry: Registry,
    @JvmField val listener: Any,
) {
    fun interface Registry {
        fun unregister(listener: Any)
    }

    companion object {
        @JvmField
        val state = MutableStateFlow<ListenerRegistration?>(null)
    }
}
