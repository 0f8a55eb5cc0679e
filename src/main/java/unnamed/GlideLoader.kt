package unnamed

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.pelvefen.music.models.Song

/**
 * The app's artwork requests over Glide. A song is a Glide model of its own (ArtworkModelLoader
 * reads its embedded or MediaStore artwork).
 */
object GlideLoader {
    /** The request for a song's artwork, with options applied over it when given. */
    @JvmStatic
    @JvmOverloads
    fun load(requestManager: RequestManager, song: Song, options: RequestOptions? = null): RequestBuilder<Drawable> {
        val request = requestManager.load(song)
        return if (options != null) request.apply(options) else request
    }
}
