package unnamed

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.pelvefen.music.service.MusicService

/**
 * After a pause, sends the service its keep-alive command once KEEP_ALIVE_MS have passed, so that
 * a service that is still paused leaves the foreground. Starting playback cancels it.
 */
class KeepAliveScheduler(private val service: MusicService) {
    private val handler = Handler(Looper.getMainLooper())

    private val keepAlive =
        Runnable {
            service.handleIntent(Intent("com.example.music.keepalive"))
        }

    fun onPlaybackPaused() {
        handler.removeCallbacks(keepAlive)
        handler.postDelayed(keepAlive, KEEP_ALIVE_MS)
    }

    fun onPlaybackStarted() {
        cancel()
    }

    fun cancel() {
        handler.removeCallbacks(keepAlive)
    }

    companion object {
        const val KEEP_ALIVE_MS = 300_000L
    }
}
