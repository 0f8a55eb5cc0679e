package unnamed

import com.pelvefen.music.models.NowPlayingTheme

object ThemePrefs {
    @JvmStatic
    fun getNowPlayingTheme(): NowPlayingTheme = AppSettings.getInstance().nowPlayingTheme
}
