package unnamed

import android.content.Context

/**
 * Keeps the application context for helpers that are called without one (PrefsHolder,
 * DeezerService). MusicGlideModule creates it once when Glide starts.
 */
class AppContextHolder(context: Context) {
    init {
        appContext = context.applicationContext
    }

    companion object {
        @Volatile
        @JvmStatic
        var appContext: Context? = null
            private set
    }
}
