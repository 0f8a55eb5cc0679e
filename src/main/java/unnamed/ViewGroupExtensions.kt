package unnamed

import android.view.View
import androidx.core.view.ViewCompat
import com.pelvefen.music.App

/**
 * Helpers of the main screen: the edition it names in its title, insets for its views, and the
 * settings it follows.
 */
object ViewGroupExtensions {
    /** The plus edition is the premium one; without a purchase this is false. */
    @JvmStatic
    fun isPlusEdition(): Boolean = PremiumGate.check(AppSettings.getInstance())

    @JvmStatic
    fun applyInsets(view: View, callback: MainInsetsCallback) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets -> callback.onApplyInsets(v, insets) }
        ViewCompat.requestApplyInsets(view)
    }

    @JvmStatic
    fun getSettingsStore(): SettingsRepository = AppSettings.getInstance(App.instance)
}
