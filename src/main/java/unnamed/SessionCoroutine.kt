package unnamed

import android.support.v4.media.session.PlaybackStateCompat
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Clears the media session (kind 4) once the queue is empty: no metadata, no queue, no state.
 */
class SessionCoroutine(
    private val kind: Int,
    completion: Continuation<*>?,
    private val helper: MediaSessionHelper,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            4 -> {
                val session = helper.session
                session.setMetadata(null)
                session.setQueue(emptyList())
                session.setPlaybackState(
                    PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_NONE, 0L, 0.0f).build(),
                )
            }
        }
    }
}
