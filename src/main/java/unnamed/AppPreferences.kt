package unnamed

import android.content.Context
import com.pelvefen.music.models.NowPlayingTheme

/**
 * The now-playing theme, home folder and storage access settings (implemented by AppSettings).
 */
interface AppPreferences {
    var nowPlayingTheme: NowPlayingTheme

    var homeDirectory: String?

    /** The document tree the user granted for writing to removable storage. */
    var storageUri: String

    companion object {
        @JvmStatic
        fun get(): AppPreferences = AppSettings.getInstance()

        @JvmStatic
        fun get(context: Context): AppPreferences = AppSettings.getInstance(context)

        val nowPlayingTheme: NowPlayingTheme
            get() = AppSettings.getInstance().nowPlayingTheme
    }
}
