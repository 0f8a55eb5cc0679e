package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The AutoEq profile (an AutoEqProfile) chosen for the current headphones and the user's
 * correction (an AutoEqCorrection) on top of it; the service applies both to an effects engine.
 */
class AutoEqRepository {
    class Selection<T> {
        @JvmField
        val state = MutableStateFlow<T?>(null)
    }

    @JvmField
    val profile = Selection<Any>()

    @JvmField
    val correction = Selection<Any>()
}
