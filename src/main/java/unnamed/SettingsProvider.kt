package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The app's library-changed notifier (App.globalNotifier). The MediaStore observer and the library
 * settings post to eventChannel; App's NotifierBlock passes those posts on to flow, one per quiet
 * spell, and App's collectors act on flow.
 */
class SettingsProvider {
    @JvmField
    val eventChannel = EventChannel()

    @JvmField
    val flow = MutableSharedFlow<Any?>()

    companion object {
        /** The settings store (the equalizer screen reads it through here). */
        @JvmStatic
        fun get(): AppSettings = AppSettings.getInstance()
    }
}
