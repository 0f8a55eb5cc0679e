package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

/**
 * Collects a flow while its owner is started, for the receiver the kind names. Kind 4: errors for
 * the drawer (string resource ids), shown as snackbar messages.
 */
class LifecycleCollectTask(
    private val owner: LifecycleOwner,
    private val flow: Flow<Any?>,
    private val continuation: Continuation<Any?>?,
    private val receiver: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { value ->
                when (kind) {
                    4 -> {
                        val activity = (receiver as DrawerMenuController).activity
                        activity.showMessage(SnackbarMessage(null, activity.getString(value as Int), 3000, 0))
                    }
                }
            }
        }
    }
}
