package unnamed

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * One stored setting: a key and its default in a SharedPreferences file. read and write go to the
 * file; as LiveData it holds the stored value and follows the key while it has active observers.
 */
abstract class BooleanSetting2<T>(
    @JvmField val key: String,
    @JvmField val defaultValue: T,
    private val preferencesLazy: Lazy<SharedPreferences>,
) : MutableLiveData<T>() {

    // Kept in a field: SharedPreferences holds its listeners weakly.
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        // A null key means the file was cleared.
        if (changedKey == null || changedKey == key) publish(read())
    }

    fun getPreferences(): SharedPreferences = preferencesLazy.value

    abstract fun read(): T

    abstract fun write(value: T)

    fun get(): T = read()

    fun set(value: T) = write(value)

    fun liveData(): LiveData<T> = this

    /** The stored value, also while nothing observes it. */
    override fun getValue(): T = read()

    /** Stores the value; observers get it through the change listener. */
    override fun setValue(value: T) = write(value)

    override fun onActive() {
        getPreferences().registerOnSharedPreferenceChangeListener(listener)
        publish(read())
    }

    override fun onInactive() {
        getPreferences().unregisterOnSharedPreferenceChangeListener(listener)
    }

    private fun publish(value: T) {
        super.setValue(value)
    }
}
