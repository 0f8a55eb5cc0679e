package unnamed

import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.google.android.material.imageview.ShapeableImageView
import com.pelvefen.music.R
import com.pelvefen.music.glide.audiocover.AudioFileCover
import com.pelvefen.music.models.Song

/** Whether a search has started to load (SearchCollector reports the start once). */
class SearchState {
    @JvmField
    var loading = false
}

/** The steps of a loading search. */
enum class Phase {
    START,
}

/** Holds the object whose search a collector runs (SearchCollector3). */
class SearchReference(@JvmField val receiver: Any?)

/** The AutoEq catalogue, searched by headphone name. */
interface AutoEqCatalogSource {
    suspend fun search(query: String): Any?
}

/** A value that ForwardingCollector hands to its handler, with the target it belongs to. */
interface EmittedValue

interface EmissionTarget

interface EmissionHandler {
    suspend fun handle(target: EmissionTarget, value: EmittedValue)
}

/** Loads a picture into a cover view keeping the view's shape. */
class ShapeableImageTarget(view: ShapeableImageView) : DrawableImageViewTarget(view)

/** Loads the song's cover, at most size pixels, into the view; the placeholder stands in for none. */
fun loadAlbumArt(view: ImageView, song: Song, requestManager: RequestManager, size: Int) {
    requestManager.load(AudioFileCover(song.path))
        .override(size)
        .placeholder(R.drawable.uz)
        .error(R.drawable.uz)
        .into(view)
}
