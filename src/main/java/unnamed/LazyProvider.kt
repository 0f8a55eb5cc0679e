package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * Opens a SharedPreferences file on first use: the app's default file when name is null, else the
 * named file (mode private).
 */
class LazyProvider(context: Context, private val name: String?) : Lazy<SharedPreferences> {
    private val appContext = context.applicationContext ?: context

    private val opened = lazy {
        if (name == null) PreferenceManager.getDefaultSharedPreferences(appContext)
        else appContext.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    override val value: SharedPreferences
        get() = opened.value

    override fun isInitialized(): Boolean = opened.isInitialized()
}
