package unnamed

import timber.log.Timber

/** Records exceptions the app caught but wants seen; with no reporting service they go to the log. */
class Analytics {
    fun recordException(exception: Throwable) {
        Timber.e(exception)
    }
}
