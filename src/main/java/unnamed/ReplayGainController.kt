package unnamed

import com.pelvefen.music.models.ReplayGainSourceMode
import com.pelvefen.music.models.Song
import kotlin.math.pow

/**
 * Applies ReplayGain to the engine: the current song's track or album gain (the other one when
 * the chosen tag is missing) plus the preamp for tagged songs, or the preamp for untagged songs
 * alone. The gain goes to the engine as a volume factor of at most 1; mode NONE hands over NaN,
 * which means no ReplayGain.
 */
class ReplayGainController(
    private val preferences: Any,
    private val currentSong: () -> Any?,
    private val applyGain: (Any?) -> Any?,
) {
    fun apply() {
        val settings = preferences as AppSettings
        val mode = settings.replayGainSourceMode
        if (mode == ReplayGainSourceMode.NONE) {
            applyGain(Float.NaN)
            return
        }
        val song = currentSong() as Song
        val track = song.getReplayGainTrack()
        val album = song.getReplayGainAlbum()
        val tagGain =
            if (mode == ReplayGainSourceMode.ALBUM) {
                if (album != 0.0f) album else track
            } else {
                if (track != 0.0f) track else album
            }
        val gainDb =
            if (tagGain != 0.0f) {
                tagGain + (settings.replayGainPreampLiveData.value ?: 0.0f)
            } else {
                settings.replayGainFallbackLiveData.value ?: 0.0f
            }
        // For example -6 dB gives a factor of about 0.5.
        applyGain(10.0f.pow(gainDb / 20.0f).coerceAtMost(1.0f))
    }
}
