package unnamed

import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.pelvefen.music.models.Song

/** Loads a song's embedded or album artwork into an image view. */
object ArtworkLoader {
    @JvmStatic
    fun loadArtwork(view: ImageView, song: Song, requestManager: RequestManager) {
        requestManager.load(song).into(view)
    }
}
