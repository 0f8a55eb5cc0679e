package unnamed

import android.widget.Toast
import com.pelvefen.music.R
import com.pelvefen.music.service.MusicService

/**
 * Main-thread steps of the service, chosen by kind: 0 publish the position and duration, 1 start
 * playback for an engine that needs the main thread, 2 tell that audio focus was refused.
 */
class ServiceRunnable(
    @JvmField val service: MusicService,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val store = service.playerStateStore
                store.position.value = service.playbackPosition.toLong()
                store.duration.value = service.playbackQueue?.getDuration()?.toLong() ?: -1L
            }
            1 -> service.playInternal(false)
            2 -> Toast.makeText(service, service.getString(R.string.audio_focus_denied), Toast.LENGTH_SHORT).show()
        }
    }
}
