package unnamed

import com.bumptech.glide.load.Option
import com.bumptech.glide.request.RequestOptions

/**
 * Options of the app's artwork requests. FLAG is a request option the app's model loaders read
 * (false unless a request sets it); DEFAULT is Glide's own defaults.
 */
object ArtworkOptions {
    @JvmField
    val FLAG: Option<Boolean> = Option.memory("com.pelvefen.music.ArtworkOptions.FLAG", false)

    @JvmField
    val DEFAULT: RequestOptions = RequestOptions()
}
