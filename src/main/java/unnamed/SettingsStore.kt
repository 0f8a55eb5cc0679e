package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import com.pelvefen.music.models.NowPlayingTheme
import com.pelvefen.music.models.PlaybackEngine

/**
 * The equalizer, engine and now-playing settings (implemented by AppSettings).
 */
interface SettingsStore {
    /** The stored now-playing theme, whose isPremium the theme picker checks. */
    val premiumable: NowPlayingTheme

    val playbackEngine: PlaybackEngine

    var eqEnabled: Boolean

    var autoEqEnabled: Boolean

    val bassStrengthSetting: IntPreference

    val virtualizerSetting: IntPreference

    val volumeBoostSetting: IntPreference

    val effectsEnabledSetting: BooleanSetting

    /** Each change of the AutoEq profile file. */
    val autoEqProfileFlow: LiveData<String?>

    val replayGainWithTags: BooleanSetting2<Float>

    val replayGainWithoutTags: BooleanSetting2<Float>

    /** Read as Booleans by the older settings screen's view model. */
    val multipleArtistSupport: BooleanSetting

    val secondarySetting: BooleanSetting

    fun isEqEnabled(): Boolean

    fun getScanUri(): String

    companion object {
        @JvmStatic
        fun get(context: Context): AppSettings = AppSettings.getInstance(context)

        @JvmStatic
        fun getInstance(): AppSettings = AppSettings.getInstance()
    }
}
