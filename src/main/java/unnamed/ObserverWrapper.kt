package unnamed

import androidx.lifecycle.Observer

/** Kind 2: hands each value that is not null to the callback. */
class ObserverWrapper(private val kind: Int, private val callback: (Any) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value != null) callback(value)
    }
}
