package unnamed

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pelvefen.music.R
import com.pelvefen.music.glide.audiocover.AudioFileCover
import com.pelvefen.music.models.Song

/** The app's artwork requests over Glide: a song's cover is read from its audio file. */
object GlideLoader {
    /** Covers are cached as decoded pictures; a song without one shows the default cover. */
    @JvmField
    val DEFAULT_OPTIONS: RequestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .placeholder(R.drawable.uz)
        .error(R.drawable.uz)

    @JvmStatic
    fun loadSong(requests: RequestManager, song: Song, options: RequestOptions): RequestBuilder<Drawable> =
        requests.load(AudioFileCover(song.path)).apply(options)
}

/** The defaults every artwork request ends with: the picture fades in. */
fun RequestBuilder<Drawable>.applyDefaults(): RequestBuilder<Drawable> =
    transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
