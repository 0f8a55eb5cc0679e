package unnamed

import android.content.Context

/** Theme questions the custom views ask with only a context at hand. */
object ThemeHelpers {
    /** Dark by the user's theme setting, or by the system's night mode when it follows the system. */
    @JvmStatic
    fun isDarkTheme(context: Context): Boolean =
        ThemeViewModel.isDarkTheme(context, AppSettings.instanceHolder.get(context) as AppSettings)
}
