package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.pelvefen.music.R
import com.pelvefen.music.models.Song
import java.io.File
import java.util.concurrent.Executor

/**
 * An artist's picture: the custom image picked for the artist when there is one, otherwise the
 * artwork of one of the artist's songs.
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
    ): RequestBuilder<Drawable> {
        val custom = artistName?.let { customImage(context, it) }
        val request = when {
            // The file's time is part of the key, so a newly picked image replaces the cached one.
            custom != null -> requestManager.load(custom).signature(ObjectKey(custom.lastModified()))
            song != null -> requestManager.load(song)
            else -> requestManager.load(R.drawable.m_)
        }
        return if (options != null) request.apply(options) else request
    }

    /** The file of the artist's custom image, or null when none was picked. */
    @JvmStatic
    fun customImage(context: Context, artistName: String): File? {
        val file = File(File(context.applicationContext.filesDir, "custom_artist_images_2"), CustomArtistImages.customImageKey(artistName))
        return if (file.exists()) file else null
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
): RequestBuilder<Drawable> =
    ArtistImageRequests.build(requestManager, model, context, song)
        .apply(RequestOptions().placeholder(placeholder).error(placeholder))

/** The options every artist header's picture ends with. */
val ImageLoaderUtils.Companion.defaultOptions: RequestOptions
    get() = ArtistImageRequests.defaultOptions
