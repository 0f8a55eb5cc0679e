package unnamed

import android.content.Context

object PreferencesProvider {
    @JvmStatic
    fun get(context: Context): Preferences = AppSettings.getInstance(context)
}
