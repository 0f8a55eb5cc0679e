package unnamed

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.AndroidViewModel
import com.pelvefen.music.models.Theme

/**
 * The app theme as the screens read it: whether the app shows dark, and whether the now-playing
 * theme draws the player's controls in white over the song's colours or blurred cover.
 */
open class ThemeViewModel @JvmOverloads constructor(
    application: Application,
    val settingsStore: SettingsStore = AppSettings.getInstance(application),
) : AndroidViewModel(application) {

    /** DARK and LIGHT decide; SYSTEM and BATTERY_SAVER follow the system's night mode. */
    fun isDarkTheme(): Boolean = isDarkTheme(getApplication(), settingsStore as AppSettings)

    /** The coloured, blurred and glow players put white controls on the song's colours. */
    val isWhiteTheme: Boolean
        get() = (settingsStore as PrefsStore).nowPlayingTheme().tag in WHITE_TAGS

    companion object {
        private val WHITE_TAGS = setOf("colored", "blur", "glow")

        @JvmStatic
        fun isDarkTheme(context: Context, settings: AppSettings): Boolean =
            when (settings.theme) {
                Theme.DARK -> true
                Theme.LIGHT -> false
                else -> (context.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }
    }
}
