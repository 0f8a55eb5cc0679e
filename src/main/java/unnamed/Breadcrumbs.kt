package unnamed

import android.util.Log

/**
 * The last events of the app, kept for crash reports: each entry is "time tag: message", and only
 * the newest MAX_ENTRIES are kept.
 */
class Breadcrumbs {
    private val entries = ArrayDeque<String>()

    fun log(tag: String, message: String) {
        synchronized(entries) {
            if (entries.size == MAX_ENTRIES) {
                entries.removeFirst()
            }
            entries.addLast(System.currentTimeMillis().toString() + " " + tag + ": " + message)
        }
        Log.d("Breadcrumbs", "$tag: $message")
    }

    fun snapshot(): List<String> = synchronized(entries) { ArrayList(entries) }

    companion object {
        const val MAX_ENTRIES = 50
    }
}
