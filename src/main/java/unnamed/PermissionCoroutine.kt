package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Work a permission activity runs while it lives. Kind 1: on every library change the app
 * reports, the permissions are checked again, so a change made elsewhere is noticed.
 */
class PermissionCoroutine(
    private val activity: PermissionActivity,
    private val continuation: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> activity.settingsProvider.flow.collect {
                val granted = activity.hasPermissions()
                if (granted != activity.permissionsGranted) {
                    activity.permissionsGranted = granted
                    activity.onPermissionsChanged(granted)
                }
            }
        }
    }
}
