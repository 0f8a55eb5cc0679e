package unnamed

/** Told the sleep timer's time left in ms, on each tick and on each duration change. */
interface TimerProgressListener {
    fun updateProgress(remaining: Long)
}
