package unnamed

import android.content.SharedPreferences

/**
 * A boolean setting.
 */
class BooleanSetting(key: String, defaultValue: Boolean, preferences: Lazy<SharedPreferences>) :
    BooleanSetting2<Boolean>(key, defaultValue, preferences) {

    override fun read(): Boolean = getPreferences().getBoolean(key, defaultValue)

    override fun write(value: Boolean) {
        getPreferences().edit().putBoolean(key, value).apply()
    }
}
