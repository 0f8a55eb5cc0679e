package unnamed

import android.content.SharedPreferences
import org.json.JSONArray

/**
 * A list of strings kept in order, stored as a JSON array under one key.
 */
class StringListPreference(key: String, defaultValue: List<String>, preferences: Lazy<SharedPreferences>) :
    BooleanSetting2<List<String>>(key, defaultValue, preferences) {

    override fun read(): List<String> {
        val stored = getPreferences().getString(key, null) ?: return defaultValue
        val array = JSONArray(stored)
        return List(array.length()) { array.getString(it) }
    }

    override fun write(value: List<String>) {
        getPreferences().edit().putString(key, JSONArray(value).toString()).apply()
    }
}
