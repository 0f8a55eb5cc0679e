package unnamed

import android.content.Intent
import com.pelvefen.music.service.MusicService

/**
 * Sends one of the service's state broadcasts (kind 23), limited to this package, with the
 * current song and play state.
 */
class NotifyRunnable(
    private val what: String,
    private val kind: Int,
    private val service: MusicService,
) : Runnable {
    override fun run() {
        when (kind) {
            23 -> {
                val song = service.currentSong
                val intent = Intent(what)
                intent.setPackage(service.packageName)
                intent.putExtra("id", song.id)
                intent.putExtra("track", song.title)
                intent.putExtra("artist", song.artistName)
                intent.putExtra("album", song.albumName)
                intent.putExtra("duration", song.duration)
                intent.putExtra("position", service.playbackPosition.toLong())
                intent.putExtra("playing", service.isEngineActive)
                service.sendBroadcast(intent)
            }
        }
    }
}
