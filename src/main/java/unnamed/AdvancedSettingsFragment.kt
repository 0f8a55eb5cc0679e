package unnamed

import com.pelvefen.music.R

/** Settings page of the Customization hub; no setting of this build belongs to it yet. */
class AdvancedSettingsFragment : AppServices() {

    override fun createItems(): List<SettingsItem> = listOf(
        TitleItem("title_customization", R.string.f5, R.string.settings_customization_summary)
    )
}
