package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

object PreferenceAccess {
    /** The default SharedPreferences file, where AppSettings keeps the settings. */
    @JvmStatic
    fun defaultPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
}
