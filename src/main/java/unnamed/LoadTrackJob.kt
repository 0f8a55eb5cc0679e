package unnamed

import android.net.Uri
import android.util.Log
import android.widget.Toast
import com.pelvefen.music.R
import com.pelvefen.music.activities.external.ExternalPlayerActivity2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opens the file the external player was started with: prepares the player off the main thread,
 * resumes at [position] and plays when [playing] says so. A file the player can't read is told and
 * the player closes.
 */
class LoadTrackJob(
    private val activity: ExternalPlayerActivity2,
    private val uri: Uri,
    private val callback: TypedHolder,
    private val position: Int,
    private val playing: Boolean,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val player = try {
            withContext(Dispatchers.IO) { FilePlayer(activity.applicationContext, uri, callback) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("ExternalPlayer", "Can't play $uri", e)
            Toast.makeText(activity, R.string.external_player_not_audio, Toast.LENGTH_SHORT).show()
            activity.finish()
            return
        }
        synchronized(activity.playerLock) {
            activity.player = player
        }
        if (position > 0) player.seekTo(position)
        if (playing && activity.requestAudioFocus()) player.start()
        activity.isReady = true
        activity.setButtonListeners()
        activity.updatePlayPauseIcons()
        activity.syncSlidersWithPlayer()
    }
}
