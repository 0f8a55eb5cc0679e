package unnamed

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.pelvefen.music.R
import com.pelvefen.music.glide.song.GlideRequest
import com.pelvefen.music.models.Song
import java.util.concurrent.Executor

/**
 * An artist's picture, through the artist image route (GlideRequest.createArtistBitmapRequest): the
 * custom image picked for the artist, else the picture the web service has for the artist; the
 * artwork of one of the artist's songs stands in when there is none.
 */
object ArtistImageRequests {
    @JvmField
    val defaultOptions: RequestOptions = RequestOptions()
        .placeholder(R.drawable.m_)
        .error(R.drawable.m_)

    @JvmStatic
    @JvmOverloads
    fun build(
        requestManager: RequestManager,
        artistName: String?,
        context: Context,
        song: Song?,
        options: RequestOptions? = null,
    ): RequestBuilder<Bitmap> {
        val request = GlideRequest.createArtistBitmapRequest(requestManager, artistName.orEmpty(), context)
            .error(song?.let { requestManager.asBitmap().load(it) })
        return if (options != null) request.apply(options) else request
    }
}

/** Loads the request into target, telling listener; results come on the main thread (executor). */
fun <T> RequestBuilder<T>.loadInto(
    target: Target<T>,
    listener: RequestListener<T>?,
    options: BaseRequestOptions<*>,
    executor: Executor,
): Target<T> {
    val request = apply(options).listener(listener)
    return request.into(target)
}

/**
 * The artist header's picture request: model is the artist's name, placeholder what shows until
 * (and unless) a picture loads.
 */
fun ImageLoaderUtils.Companion.buildArtworkRequest(
    requestManager: RequestManager,
    model: String?,
    context: Context,
    song: Song?,
    @DrawableRes placeholder: Int,
): RequestBuilder<Bitmap> =
    ArtistImageRequests.build(requestManager, model, context, song)
        .apply(RequestOptions().placeholder(placeholder).error(placeholder))

/** The options every artist header's picture ends with. */
val ImageLoaderUtils.Companion.defaultOptions: RequestOptions
    get() = ArtistImageRequests.defaultOptions
