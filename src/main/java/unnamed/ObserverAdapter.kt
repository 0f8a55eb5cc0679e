package unnamed

import androidx.lifecycle.Observer

// Hands each value a LiveData delivers to a function. The kind names the call site and changes nothing.
class ObserverAdapter<T> @JvmOverloads constructor(
    private val callback: (T) -> Unit,
    private val kind: Int = 0
) : Observer<T> {
    override fun onChanged(value: T) {
        callback(value)
    }
}
