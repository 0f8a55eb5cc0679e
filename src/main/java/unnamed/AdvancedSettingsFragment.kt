package unnamed

import com.pelvefen.music.R

/** Settings page of the Customization hub: the home rows and the main screen's tabs. */
class AdvancedSettingsFragment : AppServices() {

    override fun createItems(): List<SettingsItem> {
        val nav = NavigationHelper.findNavController(this)
        return listOf(
            TitleItem("title_customization", R.string.f5, R.string.settings_customization_summary),
            ListItem("pref_home_rows", R.string.search_home_rows_summary, R.string.search_home_rows) { nav.navigate(Screen.HomeRows) },
            ListItem("home_categories", R.string.zk, R.string.zl) { nav.navigate(Screen.HomeCategories) },
        )
    }
}
