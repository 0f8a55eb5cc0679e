package unnamed

import androidx.lifecycle.Observer

/** The observer GridSpanHelper's subclasses attach (and SwitchLambda adds to a mediator): hands each value to the callback. */
class ChangeObserver(private val callback: (Any?) -> Unit, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
