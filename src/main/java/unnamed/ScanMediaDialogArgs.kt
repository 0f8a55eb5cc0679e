package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The scan dialog's navigation arguments: the folder to scan. */
class ScanMediaDialogArgs(val folderPath: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("folderPath", folderPath) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScanMediaDialogArgs {
            bundle.classLoader = ScanMediaDialogArgs::class.java.classLoader
            val folderPath = requireNotNull(bundle.getString("folderPath")) { "Required argument \"folderPath\" is missing and does not have an android:defaultValue" }
            return ScanMediaDialogArgs(folderPath)
        }
    }
}
