package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.pelvefen.music.service.MusicService

/**
 * The service's player thread. Messages: 3 open the queue position arg1 and play it (arg2 the
 * fade flag, obj the PlayReason), 4 open the current song without playing when the engine holds
 * none, 5 open position arg1 without playing, 7 let go of the wake lock, 8 hold it while playing,
 * 12 toggle play and pause.
 */
class Dispatcher(
    @JvmField val service: MusicService,
    looper: Looper,
    @JvmField val library: MediaLibrary,
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            3 -> {
                service.playReason = msg.obj as PlayReason? ?: PlayReason.UNKNOWN
                service.openQueuePosition(msg.arg1, null, msg.arg2 == 1)
            }
            4 -> {
                // A pending open takes care of it.
                if (hasMessages(3) || hasMessages(5)) {
                    return
                }
                if (service.playbackQueue?.isPrepared() != true) {
                    service.playReason = PlayReason.RESTORE
                    openWithoutPlaying(service.queueState.position)
                }
            }
            5 -> openWithoutPlaying(msg.arg1)
            7 -> {
                if (service.wakeLock.isHeld) {
                    service.wakeLock.release()
                }
            }
            8 -> service.wakeLock.acquire(WAKE_LOCK_TIMEOUT_MS)
            12 -> {
                if (service.isPlayingNow) {
                    service.pausePlayback()
                } else {
                    service.startPlayback(false)
                }
            }
        }
    }

    private fun openWithoutPlaying(position: Int) {
        val state = service.queueState
        val snapshot =
            synchronized(state) {
                state.position = position
                state.snapshot()
            }
        state.publish(snapshot)
        val opened = service.openCurrentSong(false)
        service.notifyMetaChanged("com.example.music.metachanged")
        if (opened) {
            service.prepareNext()
        }
    }

    companion object {
        // A playing service renews the lock with every start; ten minutes bound a lost release.
        const val WAKE_LOCK_TIMEOUT_MS = 600_000L

        /**
         * Sends message what with arg1 = arg. Bit 2 of mask leaves arg at its default, 0.
         */
        @JvmStatic
        fun sendCommand(handler: Dispatcher, what: Int, arg: Int, mask: Int) {
            val arg1 = if (mask and 2 != 0) 0 else arg
            handler.obtainMessage(what, arg1, 0).sendToTarget()
        }
    }
}
