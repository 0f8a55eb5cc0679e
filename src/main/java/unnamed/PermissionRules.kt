package unnamed

import android.Manifest
import android.os.Build

/**
 * The permissions of this Android version: reading audio is required, posting the playback
 * notification (Android 13 and up) is optional.
 */
object PermissionRules {
    @JvmField
    val permissionRules: List<PermissionRule> = buildList {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            add(PermissionRule(Manifest.permission.READ_MEDIA_AUDIO, true))
            add(PermissionRule(Manifest.permission.POST_NOTIFICATIONS, false))
        } else {
            add(PermissionRule(Manifest.permission.READ_EXTERNAL_STORAGE, true))
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                add(PermissionRule(Manifest.permission.WRITE_EXTERNAL_STORAGE, true))
            }
        }
    }

    @JvmStatic
    fun requiredPermissions(): Array<String> = permissionRules.map { it.permission }.toTypedArray()
}
