package unnamed

import com.pelvefen.music.service.MusicService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation

/**
 * Publishes the playback position and duration (kind 5) every POSITION_INTERVAL_MS while the
 * engine plays, for the screens that show progress.
 */
class ServiceCoroutine(
    private val kind: Int,
    completion: Continuation<*>?,
    private val service: MusicService,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            5 ->
                while (scope.isActive) {
                    if (service.isEngineActive) {
                        val store = service.playerStateStore
                        store.position.value = service.playbackPosition.toLong()
                        store.duration.value = (service.playbackQueue?.getDuration() ?: -1).toLong()
                    }
                    delay(POSITION_INTERVAL_MS)
                }
        }
    }

    companion object {
        const val POSITION_INTERVAL_MS = 500L
    }
}
