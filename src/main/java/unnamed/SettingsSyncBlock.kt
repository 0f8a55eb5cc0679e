package unnamed

import com.pelvefen.music.App
import kotlin.coroutines.Continuation

/**
 * Launched by App (kind 0): keeps the player state the screens show in step with the queue, from
 * each snapshot QueueState publishes. The continuation is the compiled form's completion and is not
 * used.
 */
class SettingsSyncBlock(private val kind: Int, completion: Continuation<*>?, private val app: App) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        app.queueState.state.collect { app.playerStateStore.follow(it) }
    }
}
