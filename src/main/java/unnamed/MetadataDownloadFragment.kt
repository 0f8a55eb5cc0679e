package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import com.pelvefen.music.R
import com.pelvefen.music.models.MetadataDownloadOptions

/**
 * Settings page of the Images hub: when artist images and album info are downloaded (always,
 * Wi-Fi only, never), picked in an option sheet through MetadataPickerHandler.
 */
class MetadataDownloadFragment : HiltSettingsFragment() {

    @Suppress("UNCHECKED_CAST")
    override fun createItems(): List<SettingsItem> = listOf(
        OptionItem(
            key = "pref_auto_download_metadata",
            description = R.string.settings_auto_download_metadata_summary,
            title = R.string.settings_auto_download_metadata,
            value = ArrayUtils.asBoolLiveData(AppServices.get().metadataDownloadPref.liveData()) { MetadataPickerHandler(this, 0).invoke(it) as String },
            onClick = { MetadataPickerHandler(this, 1).invoke(null) }
        )
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentResultListener("auto_download_metadata_picker") { _, bundle ->
            OptionPickerBottomSheet.onResult(bundle)?.let { key ->
                MetadataDownloadOptions.entries.firstOrNull { it.storageKey == key }?.let { AppServices.get().metadataDownloadPref.set(it) }
            }
        }
    }
}
