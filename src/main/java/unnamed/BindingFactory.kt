package unnamed

import com.pelvefen.music.R
import com.pelvefen.music.models.Song

/**
 * Callbacks that put a value into a screen. Kind 0: the current song titles the activity (the
 * app's name when nothing is loaded).
 */
class BindingFactory(private val kind: Int, private val target: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as PermissionActivity
                activity.title = (value as? Song)?.title ?: activity.getString(R.string.app_name)
            }
            // Kind 6: the now-playing page's view is there; its binder themes the lyrics view and follows the player.
            6 -> (target as NowPlayingPage).nowPlayingBinder.invoke()
        }
    }
}
