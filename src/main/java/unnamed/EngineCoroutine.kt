package unnamed

import com.pelvefen.music.models.RepeatMode
import com.pelvefen.music.service.MusicService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Follows an engine's events (kind 4) while it is the active one, and handles each on the player
 * thread: a gapless hand-over moves the queue to the next song; a stop at the end of a song plays
 * the next one, or ends playback at the end of the queue or when the sleep timer waits for the
 * song to end.
 */
class EngineCoroutine(
    private val kind: Int,
    completion: Continuation<*>?,
    private val engine: PlaybackQueue,
    private val service: MusicService,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            4 ->
                engine.getEventFlow().collect { event ->
                    service.playerHandler.post { handle(event) }
                }
        }
    }

    private fun handle(event: Any?) {
        if (service.playbackQueue !== engine) {
            return
        }
        when (event) {
            PlaybackEvent.TRACK_CHANGED -> {
                val next = service.nextPosition
                if (next < 0) {
                    return
                }
                val state = service.queueState
                val snapshot =
                    synchronized(state) {
                        state.position = next
                        state.snapshot()
                    }
                state.publish(snapshot)
                service.playReason = PlayReason.AUTOPLAY
                service.notifyMetaChanged("com.example.music.metachanged")
                service.prepareNext()
                if (service.timerActive) {
                    service.timerActive = false
                    service.pausePlayback()
                }
            }
            PlaybackEvent.STOPPED -> {
                val state = service.queueState
                val atEnd = state.repeatMode == RepeatMode.NONE && state.isAtLastPosition()
                if (service.timerActive || atEnd) {
                    service.timerActive = false
                    service.notifyMetaChanged("com.example.music.playstatechanged")
                    service.keepAliveScheduler.onPlaybackPaused()
                    return
                }
                service.skipToNext(false)
            }
        }
    }
}
