package unnamed

import com.pelvefen.music.service.MusicService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The service's playback loop on the player thread (kind 20). It first brings the restored queue
 * to the engine, without playing, and announces it; then it handles the commands onStartCommand
 * queues, one at a time in arrival order, until the channel is closed in onDestroy.
 */
class PlaybackCoroutine(
    private val kind: Int,
    completion: Continuation<*>?,
    private val service: MusicService,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            20 -> {
                service.notifyChange("com.example.music.shufflemodechanged")
                service.notifyChange("com.example.music.repeatmodechanged")
                val state = service.queueState
                if (state.queue.isNotEmpty() && service.playbackQueue?.isPrepared() != true) {
                    service.playReason = PlayReason.RESTORE
                    service.openPositionAsync(state.position.coerceAtLeast(0))
                }
                service.notifyMetaChanged("com.example.music.queuechanged")
                for (intent in service.serviceIntents) {
                    service.handleIntent(intent)
                }
            }
        }
    }
}
