package unnamed

import android.content.Context

/** The app's stores as the pickers reach them: prefs is the settings store. */
class Repository private constructor(context: Context) {
    val prefs: AppPrefs = AppSettings.getInstance(context)

    companion object {
        @Volatile
        private var instance: Repository? = null

        @JvmStatic
        fun getInstance(context: Context): Repository =
            instance ?: synchronized(this) { instance ?: Repository(context.applicationContext).also { instance = it } }
    }
}
