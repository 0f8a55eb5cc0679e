package unnamed

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import com.pelvefen.music.service.MusicService

/**
 * The service's audio focus. isPaused marks a pause caused by a transient focus loss: playback
 * resumes when focus comes back, and the service stays in the foreground meanwhile.
 */
class AudioFocusHelper(
    @JvmField val handler: Dispatcher,
    @JvmField val service: MusicService,
) {
    @JvmField
    val audioManager: AudioManager = service.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @JvmField
    @Volatile
    var isPaused = false

    @JvmField
    @Volatile
    var hasFocus = false

    @JvmField
    var request: AudioFocusRequest? = null

    /**
     * Runs on the player thread.
     */
    fun onFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                hasFocus = true
                service.playbackQueue?.setVolumeScale(1.0f)
                if (isPaused) {
                    isPaused = false
                    service.startPlayback(false)
                }
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                // A permanent loss is a pause like the user's; nothing resumes it.
                hasFocus = false
                service.pausePlayback()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> pauseTransient()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // With ducking on, playback goes on at a fifth of the volume.
                if ((service.preferenceStorage as AppSettings).isDuckingEnabled()) {
                    service.playbackQueue?.setVolumeScale(0.2f)
                } else {
                    pauseTransient()
                }
            }
        }
    }

    private fun pauseTransient() {
        if (service.isEngineActive) {
            isPaused = true
            service.runOnEngineThread(ServiceCallback(service, 3))
        }
    }
}
