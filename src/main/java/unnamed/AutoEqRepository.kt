package unnamed

import com.pelvefen.music.autoeq.AutoEqProfile
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The AutoEq profile chosen for the current headphones and the user's correction on top of it;
 * the service applies both to an effects engine.
 */
class AutoEqRepository {
    class Selection<T> {
        @JvmField
        val state = MutableStateFlow<T?>(null)
    }

    @JvmField
    val profile = Selection<AutoEqProfile>()

    @JvmField
    val correction = Selection<AutoEqCorrection>()
}
