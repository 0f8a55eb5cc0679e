package unnamed

import androidx.lifecycle.Observer

/** Kind 3: hands each observed value to the callback. */
class LiveDataObserver2(private val callback: (Any?) -> Unit, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
