package unnamed

/**
 * Something that is reset when the value it guards is replaced.
 */
fun interface ResetSignal {
    fun reset()
}
