package unnamed

import android.content.SharedPreferences
import com.pelvefen.music.models.EnumKey

/**
 * An enum setting stored by its storageKey. A stored key that no entry has reads as the default.
 */
class EnumPreference<E : EnumKey>(
    key: String,
    defaultValue: E,
    private val entries: List<E>,
    preferences: Lazy<SharedPreferences>,
) : BooleanSetting2<E>(key, defaultValue, preferences) {

    /** The storage key of the current value. */
    val storageKey: String
        get() = read().storageKey

    override fun read(): E {
        val stored = getPreferences().getString(key, defaultValue.storageKey)
        return entries.firstOrNull { it.storageKey == stored } ?: defaultValue
    }

    override fun write(value: E) {
        getPreferences().edit().putString(key, value.storageKey).apply()
    }
}
