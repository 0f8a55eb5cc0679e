package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.pelvefen.music.toasts.SnackbarMessage

/**
 * The action of a permission message. Kind 0 asks for the permissions again; kind 1 opens the
 * app's page in the system settings, where a permission denied for good can be allowed.
 */
class PermissionCallback(private val activity: PermissionActivity, private val kind: Int) : SnackbarMessage.Action {
    override fun run() {
        when (kind) {
            0 -> activity.requestPermissions(activity.permissions, 100)
            else -> activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
    }
}
