package unnamed

import android.content.Context
import com.pelvefen.music.service.MusicService

/**
 * Work the service runs on its own thread during onCreate. 11: opens the preferences that keep
 * the playback origin and reads the stored origin.
 */
class ServiceTask(private val kind: Int, private val service: MusicService) : Runnable {
    override fun run() {
        when (kind) {
            11 -> {
                val prefs = service.getSharedPreferences("playback_origin", Context.MODE_PRIVATE)
                // An origin set while the file was opening is kept.
                if (service.playbackOrigin == null) {
                    service.playbackOrigin = prefs.getString("current_playback_origin", null)
                }
                service.playbackOriginPrefs = prefs
            }
        }
    }
}
