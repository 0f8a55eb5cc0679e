package unnamed

import android.support.v4.media.MediaBrowserCompat
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.media.MediaBrowserServiceCompat

/**
 * Answers a detached media-browser result with a list of items (kind 4); hands the system's answer
 * to a delete request on to the song delete dialog (kind 12).
 */
class ResultCallback(
    private val kind: Int,
    private val target: Any,
) : (Any?) -> Any?, ActivityResultCallback<ActivityResult> {
    override fun invoke(items: Any?): Any? {
        when (kind) {
            4 -> {
                @Suppress("UNCHECKED_CAST")
                (target as MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>)
                    .sendResult(items as List<MediaBrowserCompat.MediaItem>)
            }
        }
        return Unit
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            12 -> (target as SongDeleteDialog).onDeleteRequestResult(result.resultCode)
        }
    }
}
