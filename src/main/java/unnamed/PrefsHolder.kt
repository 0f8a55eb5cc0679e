package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The flags of saved custom artist images ("custom_artist_image" preferences), read without a
 * context once Glide has started.
 */
object PrefsHolder {
    private const val PREFS_NAME = "custom_artist_image"

    private val prefs: SharedPreferences?
        get() = AppContextHolder.appContext?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs?.getBoolean(key, defValue) ?: defValue
}
