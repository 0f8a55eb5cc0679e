package unnamed

/** Hands each observed value to the callback (the kind names the call site). */
class Observer(private val callback: (Any?) -> Unit, private val kind: Int) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
