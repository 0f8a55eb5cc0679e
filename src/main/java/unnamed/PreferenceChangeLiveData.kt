package unnamed

import android.content.SharedPreferences

/**
 * Posts the key of each change to a SharedPreferences file while it has active observers; the
 * value is the last changed key (null when the file was cleared).
 */
class PreferenceChangeLiveData(private val preferences: Lazy<SharedPreferences>) :
    MutableSettingLiveData<String?>() {

    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> setValue(key) }

    override fun onActive() {
        preferences.value.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        preferences.value.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
