package unnamed

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pelvefen.music.dialogs.theme.SelectNowPlayingThemeDialog

/**
 * Receives a song's artwork for a screen; kind picks the screen. Kind 3 is the now-playing theme
 * picker, whose previews show it.
 */
class SongLoadListener(private val kind: Int, private val owner: Any) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        when (kind) {
            else -> (owner as SelectNowPlayingThemeDialog).adapter.artwork = resource
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
