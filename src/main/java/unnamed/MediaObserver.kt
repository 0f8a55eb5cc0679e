package unnamed

import android.content.Context
import android.database.ContentObserver
import android.net.Uri

/** Observes MediaStore content for App and runs onChange (which notifies the library) on each change. */
class MediaObserver(@JvmField val context: Context, private val onChange: () -> Any?) : ContentObserver(null) {
    override fun onChange(selfChange: Boolean) {
        onChange()
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        onChange()
    }
}
