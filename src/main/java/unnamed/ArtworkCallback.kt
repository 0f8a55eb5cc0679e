package unnamed

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pelvefen.music.models.Song

/**
 * Kind 3: receives a song's loaded artwork for a ViewModelHolder, keeps it, and hands it on when
 * the song is still the one shown.
 */
class ArtworkCallback(private val holder: ViewModelHolder, private val kind: Int, private val song: Song) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val bitmap = resource.toBitmap()
        holder.store(song.id, bitmap)
        if (song == holder.currentSong) holder.listener.onLoaded(bitmap)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (song == holder.currentSong) holder.listener.onLoaded(null)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
