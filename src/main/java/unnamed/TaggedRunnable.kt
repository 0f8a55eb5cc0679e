package unnamed

/**
 * Runnables chosen by kind: 8 releases a MediaSessionHelper's session, 10 runs a function.
 */
class TaggedRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            8 -> (target as MediaSessionHelper).release()
            10 -> (target as () -> Any?).invoke()
        }
    }
}
