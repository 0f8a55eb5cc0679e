package unnamed

import android.content.Context

/**
 * Caps the lists handed to media-browser clients, which show only a limited number of items.
 */
class BrowsableSongLimiter private constructor() {
    fun <T> limit(items: List<T>): List<T> = if (items.size <= MAX_ITEMS) items else items.subList(0, MAX_ITEMS)

    companion object {
        const val MAX_ITEMS = 500

        @Volatile
        private var instance: BrowsableSongLimiter? = null

        @JvmStatic
        fun getInstance(context: Context): BrowsableSongLimiter =
            instance ?: synchronized(this) {
                instance ?: BrowsableSongLimiter().also { instance = it }
            }
    }
}
