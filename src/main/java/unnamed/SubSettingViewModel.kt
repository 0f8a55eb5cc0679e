package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.pelvefen.music.models.Feature

/**
 * The settings page screen's arguments (destination SettingsFeature): the feature whose page it
 * shows (key "feature") and the key of the row to point out, if any (key "iconResName").
 */
class SubSettingViewModel(@JvmField val feature: Feature, @JvmField val iconResName: String?) : NavArgs {
    fun currentSetting(): Feature = feature

    fun highlightKey(): String? = iconResName

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubSettingViewModel {
            bundle.classLoader = SubSettingViewModel::class.java.classLoader
            @Suppress("DEPRECATION")
            val feature = bundle.getSerializable("feature") as Feature?
                ?: throw IllegalArgumentException("Required argument \"feature\" is missing and does not have an android:defaultValue")
            return SubSettingViewModel(feature, bundle.getString("iconResName"))
        }
    }
}
