// Stand-in for the FFMPEG playback engine (native libaudiokit, which can't load on this host).
package unnamed

import com.pelvefen.music.autoeq.AutoEqProfile
import com.pelvefen.music.models.Song
import com.pelvefen.music.service.MusicService
import kotlinx.coroutines.channels.Channel

/**
 * Stand-in for the FFMPEG playback engine, whose decoding runs in the native libaudiokit that
 * cannot load on this host. It keeps the settings handed to it and opens no song: load reports
 * failure, so the service shows that the song cannot be played.
 */
class FfmpegEngine(val service: MusicService) : PlaybackQueue, EffectsEngine {
    private val eventChannel: Channel<Any?> = CoroutineLauncher.createChannel(16, 5, null)
    private val eventFlow = EventFlow(eventChannel)
    private val capabilities = PlayerCapabilities(true, true, true, false, true, true)
    private var speed = 1.0f
    private var pitch = 0.0f
    private var volumeScale = 1.0f
    private var masterGain = 1.0f
    private var replayGain = Float.NaN
    private var loudnessGain = 0
    private var crossfadeDuration = 0
    private var bands: FloatArray? = null
    private var preamp = 0.0f
    private var equalizerEnabled = false
    var profile: AutoEqProfile? = null
        private set

    override fun setSpeed2(speed: Float) {
        this.speed = speed
    }

    override fun setPitch2(pitch: Float) {
        this.pitch = pitch
    }

    override fun setVolumeScale(scale: Float) {
        volumeScale = scale
    }

    override fun prepareNext(nextSong: Song?) {}

    override fun play(withFade: Boolean): Boolean = false

    override fun isPlaying(): Boolean = false

    override fun seekTo(pos: Int): Int = -1

    override fun load(song: Song, startPosition: Int, play: Boolean?): Boolean = false

    override fun pause(onComplete: MusicServiceCommand): Boolean {
        onComplete.invoke()
        return true
    }

    override fun setMasterGain(gain: Float) {
        masterGain = gain
    }

    override fun setCrossfadeDuration(durationMs: Int) {
        crossfadeDuration = durationMs
    }

    override fun setReplayGain(gain: Float) {
        replayGain = gain
    }

    override fun setLoudnessGain(gainDb: Int) {
        loudnessGain = gainDb
    }

    override fun getAudioSessionId(): Int = 0

    override fun getDuration(): Int = -1

    override fun isFadingOut(): Boolean = false

    override fun position(): Int = -1

    override fun release() {}

    override fun stop() {}

    override fun isPrepared(): Boolean = false

    override fun getCapabilities(): PlayerCapabilities = capabilities

    override fun getEventFlow(): EventFlow = eventFlow

    override fun releaseEffects() {
        bands = null
        profile = null
    }

    override fun applyAutoEq(profile: AutoEqProfile?, correction: AutoEqCorrection?) {
        this.profile = profile
    }

    override fun applyEqualizer(bands: FloatArray, preamp: Float, enabled: Boolean) {
        this.bands = bands
        this.preamp = preamp
        equalizerEnabled = enabled
    }
}
