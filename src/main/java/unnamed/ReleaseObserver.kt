package unnamed

/** Hands a pending value (kind 0 a release, 1 tags) to the screen that waits for it. */
class ReleaseObserver(private val fragment: MainContentFragment<*>, private val kind: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        fragment.onPendingResult(kind, value)
    }
}
