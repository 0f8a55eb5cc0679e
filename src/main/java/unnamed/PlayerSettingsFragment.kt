package unnamed

import com.pelvefen.music.R
import com.pelvefen.music.dialogs.theme.SelectNowPlayingThemeDialog

/**
 * Settings page of the player screen (the Now playing hub): the now-playing theme, picked in
 * SelectNowPlayingThemeDialog, which keeps the premium themes behind their check.
 */
class PlayerSettingsFragment : AppServices() {

    override fun createItems(): List<SettingsItem> = listOf(
        ListItem(
            key = "pref_now_playing_theme",
            description = R.string.settings_now_playing_theme_summary,
            title = R.string.settings_now_playing_theme,
            descriptionLive = ArrayUtils.asBoolLiveData(AppServices.get().nowPlayingThemeLiveData()) { getString(it.stringRes) },
            onClick = { SelectNowPlayingThemeDialog().show(parentFragmentManager, "now_playing_theme") }
        )
    )
}
