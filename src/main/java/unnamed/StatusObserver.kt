package unnamed

import androidx.lifecycle.Observer

/** Hands each status value to [action]; the kind names the call site and changes nothing. */
class StatusObserver(private val action: (Any?) -> Unit, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value != null) action(value)
    }
}
