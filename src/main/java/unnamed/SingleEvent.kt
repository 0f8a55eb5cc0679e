package unnamed

/**
 * A value handed through LiveData to be acted on once: a redelivery after a configuration change
 * or to a second observer finds it handled.
 */
class SingleEvent(@JvmField val content: Any?) {
    @JvmField
    var handled = false

    /** The content the first time, null afterwards. */
    fun getContentIfNotHandled(): Any? {
        if (handled) return null
        handled = true
        return content
    }
}
