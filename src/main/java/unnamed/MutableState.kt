package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

// A value that can be changed and observed as a flow.
open class MutableState<T>(initial: T) {
    private val state = MutableStateFlow(initial)
    val flow: StateFlow<T> = state.asStateFlow()

    val value: T
        get() = state.value

    fun setValue(value: T) {
        state.value = value
    }

    fun update(value: T) {
        state.value = value
    }
}
