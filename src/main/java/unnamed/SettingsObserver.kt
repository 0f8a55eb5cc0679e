package unnamed

import androidx.lifecycle.Observer

/**
 * Observes a value for a screen. Kind 0 with a function target hands each value to the function
 * (the main activity's title follows the playing song this way).
 */
class SettingsObserver(private val target: Any?, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (target as (Any?) -> Unit).invoke(value)
    }
}
