package unnamed

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.setFragmentResultListener
import com.pelvefen.music.models.CutOff

/**
 * Settings page of the Playlists hub: the intervals of the last-added and recently-played smart
 * playlists, picked in option sheets through CutOffPickerHandler.
 */
class CutOffFragment : HiltArtistFragment() {

    /** The folder picker CutOffPickerHandler's case 1 opens; no row of this build opens it. */
    @JvmField
    var launcher: ActivityResultLauncher<Any?>? = null

    override fun createItems(): List<SettingsItem> = listOf(
        OptionItem(
            key = "last_added_cutoff",
            description = com.pelvefen.music.R.string.settings_last_added_cutoff_summary,
            title = com.pelvefen.music.R.string.last_added_cutoff,
            value = ArrayUtils.asBoolLiveData(AppServices.get().lastAddedCutoffPref.liveData()) { CutOffPickerHandler(this, 2).invoke(it) as String },
            onClick = { CutOffPickerHandler(this, 3).invoke(null) }
        ),
        OptionItem(
            key = "recently_added_cutoff",
            description = com.pelvefen.music.R.string.settings_recently_played_cutoff_summary,
            title = com.pelvefen.music.R.string.recently_played_cutoff,
            value = ArrayUtils.asBoolLiveData(AppServices.get().recentlyPlayedCutoffPref.liveData()) { CutOffPickerHandler(this, 4).invoke(it) as String },
            onClick = { CutOffPickerHandler(this, 5).invoke(null) }
        ),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentResultListener("last_added_cutoff_picker") { _, bundle ->
            OptionPickerBottomSheet.onResult(bundle)?.let { key ->
                CutOff.entries.firstOrNull { it.storageKey == key }?.let { AppServices.get().lastAddedCutoffPref.set(it) }
            }
        }
        setFragmentResultListener("recently_played_cutoff_picker") { _, bundle ->
            OptionPickerBottomSheet.onResult(bundle)?.let { key ->
                CutOff.entries.firstOrNull { it.storageKey == key }?.let { AppServices.get().recentlyPlayedCutoffPref.set(it) }
            }
        }
    }
}
