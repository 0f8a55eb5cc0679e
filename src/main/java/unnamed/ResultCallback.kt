package unnamed

import android.support.v4.media.MediaBrowserCompat
import androidx.media.MediaBrowserServiceCompat

/**
 * Answers a detached media-browser result with a list of items (kind 4).
 */
class ResultCallback(
    private val kind: Int,
    private val result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>,
) : (Any?) -> Any? {
    override fun invoke(items: Any?): Any? {
        when (kind) {
            4 -> {
                @Suppress("UNCHECKED_CAST")
                result.sendResult(items as List<MediaBrowserCompat.MediaItem>)
            }
        }
        return Unit
    }
}
