package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.pelvefen.music.R
import com.pelvefen.music.glide.collage.CollageImage
import com.pelvefen.music.glide.artist.ArtistImage
import com.pelvefen.music.models.Song

/**
 * The app's artwork requests over Glide. A song is a Glide model of its own (ArtworkModelLoader
 * reads its embedded or MediaStore artwork).
 */
object GlideLoader {
    /** Covers are cached as decoded pictures; a song without one shows the default cover. */
    @JvmField
    val DEFAULT_OPTIONS: RequestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .placeholder(R.drawable.uz)
        .error(R.drawable.uz)

    /** The request for a song's artwork, with options applied over it when given. */
    @JvmStatic
    @JvmOverloads
    fun load(requestManager: RequestManager, song: Song, options: RequestOptions? = null): RequestBuilder<Drawable> {
        val request = requestManager.load(song)
        return if (options != null) request.apply(options) else request
    }

    /** A section's cover: the collage of its songs' artwork. */
    @JvmStatic
    fun loadSection(requests: RequestManager, section: SongSection): RequestBuilder<Drawable> =
        requests.load(CollageImage(section.songs, section.id.toInt()))

    /** Options for artist pictures: an artist without one shows the round artist placeholder. */
    @JvmField
    val defaultArtistOptions: RequestOptions = RequestOptions()
        .placeholder(R.drawable.ic_artist_placeholder_round)
        .error(R.drawable.ic_artist_placeholder_round)

    /**
     * The request for an artist's picture: an ArtistImage of the name, which falls back on the
     * artwork of the artist's first song.
     */
    @JvmStatic
    fun loadArtist(requestManager: RequestManager, name: String, context: Context, firstSong: Song?, options: RequestOptions): RequestBuilder<Drawable> =
        requestManager.load(ArtistImage(name, firstSong)).apply(options)

    /** A genre's cover: the artwork of its first song. */
    @JvmStatic
    fun loadCover(requestManager: RequestManager, genre: GenreHolder): RequestBuilder<Drawable> =
        load(requestManager, genre.songs.firstOrNull() ?: SongDefaults.EMPTY)

    /** The request with the model (a song, for the widgets' artwork) to load. */
    @JvmStatic
    fun <T> loadInto(request: RequestBuilder<T>, model: Any?): RequestBuilder<T> = request.load(model)

    /** A song's artwork decoded to a bitmap. */
    @JvmStatic
    fun loadArtwork(requestManager: RequestManager, model: Any?): RequestBuilder<android.graphics.Bitmap> =
        requestManager.asBitmap().load(model)

    /** The artwork fades in (the album page's backdrop). */
    @JvmField
    val CROSS_FADE: DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()

    @JvmStatic
    fun loadSong(requests: RequestManager, song: Song, options: RequestOptions): RequestBuilder<Drawable> =
        load(requests, song, options)
}

/** The defaults every artwork request ends with: the picture fades in. */
fun RequestBuilder<Drawable>.applyDefaults(): RequestBuilder<Drawable> =
    transition(DrawableTransitionOptions.withCrossFade())
