package unnamed

import androidx.lifecycle.LiveData
import com.pelvefen.music.models.NowPlayingTheme

/**
 * The settings the player screens read (implemented by AppSettings).
 */
interface PrefsStore {
    /** The key of each settings change. */
    val settingsLiveData: MutableSettingLiveData<String?>

    val speed: Float

    val pitch: Float

    val lockPitchToSpeed: Boolean

    val showVolumeBar: Boolean

    val showVolumeBarHolder: LiveData<Boolean>

    val showExtraBar: Boolean

    fun nowPlayingTheme(): NowPlayingTheme
}
