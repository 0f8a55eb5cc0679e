package unnamed

import androidx.lifecycle.Observer

/**
 * An Observer that hands each value to a function; kind names the observing site.
 */
class FunctionObserver(private val function: (Any?) -> Any?, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
