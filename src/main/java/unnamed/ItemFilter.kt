package unnamed

import androidx.lifecycle.Observer

/**
 * Multi-role by kind; kind 27 is what the search screen hands its adapter along with itself
 * (SearchFragment), which the adapter keeps.
 */
class ItemFilter(@JvmField val kind: Int, @JvmField val target: Any) : Observer<Any?> {
    /** Kinds 4 and 13 observe a live value and hand each new value to target, a one-argument function. */
    constructor(target: Any, kind: Int) : this(kind, target)

    override fun onChanged(value: Any?) {
        when (kind) {
            4, 13 -> {
                @Suppress("UNCHECKED_CAST")
                (target as Function1<Any?, Any?>).invoke(value)
            }
        }
    }
}
