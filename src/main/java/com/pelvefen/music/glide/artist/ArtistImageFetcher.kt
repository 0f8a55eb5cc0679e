/*
 * Supplies Glide with an InputStream of an artist image, chosen in a fixed order of sources. A
 * custom image flagged in preferences wins at once. Otherwise, when the name is known and
 * downloads are allowed, the name is split into artists and one Deezer lookup per artist runs in
 * parallel. The first usable picture URL claims the atomic resolved flag, cancels the other calls
 * and is streamed by OkHttpStreamFetcher. When every lookup ends without a picture, a coroutine
 * asks ArtistPhotoUseCase for an album-based URL, and after that the first song's SongFetcher is
 * used; cancel() and cleanup() stop every path through the shared flags.
 */
package com.pelvefen.music.glide.artist

import android.content.Context
import com.pelvefen.music.rest.deezer.DeezerArtistAlbumResponse
import com.pelvefen.music.rest.deezer.DeezerResponse
import java.io.InputStream
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.AppSettings
import unnamed.ArtistNameSplitter
import unnamed.ArtistPhotoUseCase
import unnamed.ArtworkConstants
import retrofit2.Call
import com.bumptech.glide.load.Option
import unnamed.CustomArtistImages
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.DataFetcher.DataCallback
import com.bumptech.glide.load.DataSource
import unnamed.DeezerService
import unnamed.HttpClientFactory
import retrofit2.Response
import unnamed.ImageRequestInterceptor
import com.bumptech.glide.load.model.GlideUrl
import unnamed.MusicUtils
import unnamed.PrefsHolder
import com.bumptech.glide.Priority
import retrofit2.Callback
import unnamed.SongFetcher
import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher
import unnamed.TextNormalizer

/**
 * One instance serves one load, but loadData resets its flags, so Glide may call it again after a
 * cancel.
 */
internal class ArtistImageFetcher(
    private val model: ArtistImage,
    private val context: Context,
    private val isAllowedToDownload: Boolean
) : DataFetcher<InputStream> {

    /**
     * Last resort for every path, loaded with the same priority and callback that Glide passed in.
     */
    private val songFetcher = SongFetcher(model.getFirstSong(), context, false)

    /**
     * In-flight Retrofit calls; a copy-on-write list lets network threads remove entries while
     * cancelPendingCalls iterates.
     */
    private val pendingCalls = CopyOnWriteArrayList<Call<*>>()

    /**
     * Set by the first path that starts a stream; later lookups then stop instead of calling back
     * a second time.
     */
    private val resolved = AtomicBoolean(false)

    private val photoUseCase by lazy { ArtistPhotoUseCase() }
    /**
     * Lazy, so no scope is built unless the final fallback runs; SupervisorJob plus the empty
     * handler keep a failed launch from cancelling the scope or crashing the app.
     */
    private val fallbackScope by lazy {
        CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, _ -> })
    }

    /**
     * Volatile because these fields are written on network or IO threads and read by cancel() and
     * cleanup().
     */
    @Volatile
    private var fallbackJob: Job? = null

    @Volatile
    private var streamFetcher: OkHttpStreamFetcher? = null

    @Volatile
    private var isCancelled = false


    /**
     * Results reach Glide only through callback, possibly from OkHttp or IO threads.
     */
    override fun loadData(priority: Priority, callback: DataCallback<in InputStream>) {
        // Returns before the flags are reset, so a custom image never touches the network state.
        if (serveCustomImage(callback)) return

        isCancelled = false
        resolved.set(false)

        // Unknown artists and disallowed downloads skip Deezer and go straight to the song
        // fetcher.
        if (!MusicUtils.isUnknownArtist(model.getName()) && isAllowedToDownload) {
            val settings = AppSettings.instance(context) as AppSettings
            val artists = ArtistNameSplitter(settings.artistSeparators, settings.artistSeparatorExceptions)
                .split(model.getName())
            // An empty split yields no lookups, and an empty race would never finish, so the song
            // fetcher is used directly.
            if (artists.isEmpty()) {
                songFetcher.loadData(priority, callback)
            } else {
                raceDeezerLookups(artists, albumAnchor(), priority, callback)
            }
        } else {
            songFetcher.loadData(priority, callback)
        }
    }

    private fun serveCustomImage(callback: DataCallback<in InputStream>): Boolean {
        val name = model.getName()
        // Two preference flags count: the custom-image key, or the name with FILE_NAME_REGEX
        // matches replaced by '_' plus ".artwork" when canUseArtworkKey allows it.
        val hasCustom = PrefsHolder.getBoolean(CustomArtistImages.customImageKey(name), false) ||
                (CustomArtistImages.canUseArtworkKey(name) &&
                        PrefsHolder.getBoolean(ArtworkConstants.FILE_NAME_REGEX.replace(name, "_") + ".artwork", false))
        if (!hasCustom) return false
        // If opening the image throws, false is returned and the normal lookup continues.
        return try {
            callback.onDataReady(CustomArtistImages.openCustomImage(context, model.getName()))
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun raceDeezerLookups(
        artists: List<String>,
        anchorAlbum: String?,
        priority: Priority,
        callback: DataCallback<in InputStream>
    ) {
        // Each artist is meant to call onExhausted once it gives up; e.g. two artists that both
        // fail bring completed to 2 == total and start the final fallback.
        val total = artists.size
        val completed = java.util.concurrent.atomic.AtomicInteger(0)
        val onExhausted: () -> Unit = { markCompleted(completed, total, priority, callback) }

        artists.forEach { name ->
            if (anchorAlbum != null) {
                enqueueAlbumAnchored(name, anchorAlbum, priority, callback, onExhausted)
            } else {
                enqueueNameSearch(name, priority, callback, onExhausted)
            }
        }
    }

    /**
     * Searches for the artist on the anchor album, so a common name resolves to the artist
     * credited on that album.
     */
    private fun enqueueAlbumAnchored(
        name: String,
        anchorAlbum: String,
        priority: Priority,
        callback: DataCallback<in InputStream>,
        onExhausted: () -> Unit
    ) {
        // E.g. name AC"DC with anchor Back In gives artist:"AC DC" album:"Back In"; the anchor is
        // already sanitized by albumAnchor.
        val query = buildString {
            append("artist:\"").append(name.sanitizeForQuery()).append('"')
            append(" album:\"").append(anchorAlbum).append('"')
        }
        val call = DeezerService.getAPI().search(query, limit = ALBUM_SEARCH_LIMIT)
        // Registered before enqueue so that a winner's cancelPendingCalls also reaches this call.
        pendingCalls.add(call)

        call.enqueue(object : Callback<DeezerArtistAlbumResponse> {
            override fun onResponse(call: Call<DeezerArtistAlbumResponse>, response: Response<DeezerArtistAlbumResponse>) {
                val res = response.body()

                // A non-2xx status or a missing body goes down the same route as a network
                // failure.
                if (!response.raw().isSuccessful || res == null) {
                    handle(Result.failure(Exception("Response code not in 200..300 or null response was received.")))
                } else {
                    handle(Result.success(res))
                }
            }

            override fun onFailure(call: Call<DeezerArtistAlbumResponse>, error: Throwable) {
                handle(Result.failure(error))
            }

            private fun handle(result: Result<DeezerArtistAlbumResponse>) {
                pendingCalls.remove(call)
                // Once another path has won or the load was cancelled, this lookup only counts
                // itself as finished.
                if (isCancelled || resolved.get()) { onExhausted(); return }

                // Without an album match, fall back to a plain artist name search.
                val onMiss = { enqueueNameSearch(name, priority, callback, onExhausted) }
                // A failed request or no matching artist both fall back to a name search. A match
                // that deliverPicture refuses ends this artist's lookup without a name search.
                result.onSuccess { data ->
                    val pic = matchAlbumArtistPicture(data, name)
                    if (pic == null) {
                        onMiss()
                    } else if (!deliverPicture(pic, priority, callback)) {
                        onExhausted()
                    }
                }.onFailure { onMiss() }
            }
        })
    }

    /**
     * Names are compared after TextNormalizer.normalize and lowercasing; returns the first picture
     * that passes isUsablePicture, or null.
     */
    private fun matchAlbumArtistPicture(response: DeezerArtistAlbumResponse, name: String): String? {
        val wanted = TextNormalizer.normalize(name).lowercase()
        return response.data
            .mapNotNull { it.artist }
            .filter { artist -> artist.name?.let { TextNormalizer.normalize(it).lowercase() } == wanted }
            .map { it.firstAvailablePicture() }
            .firstOrNull { isUsablePicture(it) }
    }

    private fun enqueueNameSearch(
        name: String,
        priority: Priority,
        callback: DataCallback<in InputStream>,
        onExhausted: () -> Unit
    ) {
        // Checked again here because this runs after an album search whose result may come after
        // another path has already won.
        if (isCancelled || resolved.get()) { onExhausted(); return }
        val call = DeezerService.getAPI().searchArtist(name)
        pendingCalls.add(call)
        call.enqueue(object : Callback<DeezerResponse> {
            override fun onResponse(call: Call<DeezerResponse>, response: Response<DeezerResponse>) {
                val res = response.body()

                if (!response.raw().isSuccessful || res == null) {
                    handle(Result.failure(Exception("Response code not in 200..300 or null response was received.")))
                } else {
                    handle(Result.success(res))
                }
            }

            override fun onFailure(call: Call<DeezerResponse>, error: Throwable) {
                handle(Result.failure(error))
            }

            private fun handle(result: Result<DeezerResponse>) {
                pendingCalls.remove(call)
                if (isCancelled || resolved.get()) { onExhausted(); return }

                // Only the first search hit is used; a failure or a refused picture ends this
                // artist's lookup.
                result.onSuccess { data ->
                    val picture = data.data.firstOrNull()?.firstAvailablePicture()
                    if (!deliverPicture(picture, priority, callback)) onExhausted()
                }.onFailure { onExhausted() }
            }
        })
    }

    private fun deliverPicture(
        picture: String?,
        priority: Priority,
        callback: DataCallback<in InputStream>
    ): Boolean {
        // compareAndSet lets just one of the racing callbacks win; a loser returns false and
        // counts itself as exhausted.
        if (!isUsablePicture(picture) || !resolved.compareAndSet(false, true)) return false

        // Losing calls are cancelled; any of their callbacks that still arrive see resolved set
        // and stop.
        cancelPendingCalls()
        // picture is non-null here because isUsablePicture rejects null.
        val fetcher = OkHttpStreamFetcher(DeezerService.client, GlideUrl(picture!!))
        streamFetcher = fetcher
        fetcher.loadData(priority, callback)
        return true
    }

    /**
     * Passes the stream through, but a failed album-art download falls back to the song fetcher
     * unless the load was cancelled.
     */
    private fun embeddedArtOnImageFailure(priority: Priority, callback: DataCallback<in InputStream>) =
        object : DataCallback<InputStream> {
            override fun onDataReady(data: InputStream?) { callback.onDataReady(data) }
            override fun onLoadFailed(e: Exception) {
                if (isCancelled) callback.onLoadFailed(e) else songFetcher.loadData(priority, callback)
            }
        }

    // Deezer hands out placeholder URLs for artists that have no picture.
    private fun isUsablePicture(url: String?): Boolean =
        url != null && !url.contains(DEEZER_PLACEHOLDER) && !url.contains(DEEZER_EMPTY_IMAGE_HASH)

    private fun markCompleted(
        completed: java.util.concurrent.atomic.AtomicInteger,
        total: Int,
        priority: Priority,
        callback: DataCallback<in InputStream>
    ) {
        // The count has to reach total; the resolved and cancel checks stop a fallback from
        // running after a win or a cancel.
        if (completed.incrementAndGet() == total && !resolved.get() && !isCancelled) {
            runFinalFallback(priority, callback)
        }
    }

    // Runs once every Deezer lookup has finished without delivering a picture.
    private fun runFinalFallback(priority: Priority, callback: DataCallback<in InputStream>) {
        // Kept so that cancel() and cleanup() can stop the fallback while fetchPhotoUrl is still
        // running.
        fallbackJob = fallbackScope.launch {
            val albumArtUrl = model.getFirstSong().albumName
                .takeIf { !MusicUtils.isUnknownAlbum(it) }
                ?.let {
                    try {
                        photoUseCase.fetchPhotoUrl(model.getName(), it)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        null
                    }
                }

            // Checked after the lookup returns, because cancel() may have run while it was in
            // progress.
            if (isCancelled) return@launch

            if (albumArtUrl == null) {
                songFetcher.loadData(priority, callback)
            } else if (resolved.compareAndSet(false, true)) {
                val fetcher = OkHttpStreamFetcher(imageOkHttpClient, GlideUrl(albumArtUrl))
                streamFetcher = fetcher
                fetcher.loadData(priority, embeddedArtOnImageFailure(priority, callback))
            }
        }
    }

    /**
     * Used both after a win and on cancel; the list is cleared so the same calls are not cancelled
     * twice.
     */
    private fun cancelPendingCalls() {
        pendingCalls.forEach(Call<*>::cancel)
        pendingCalls.clear()
    }

    /**
     * Null for unknown albums, and also when sanitizing leaves only blanks, which makes every
     * artist use a plain name search.
     */
    private fun albumAnchor(): String? =
        model.getFirstSong().albumName
            .takeIf { !MusicUtils.isUnknownAlbum(it) }
            ?.sanitizeForQuery()
            ?.takeIf { !it.isBlank() }

    /**
     * Quotes and backslashes become spaces so the value cannot break out of the quoted query
     * fields.
     */
    private fun String.sanitizeForQuery(): String = replace('"', ' ').replace('\\', ' ').trim()

    override fun cleanup() {
        isCancelled = true
        cancelPendingCalls()
        fallbackJob?.cancel()
        songFetcher.cleanup()
        streamFetcher?.cleanup()
    }

    /**
     * Unlike cleanup(), this marks the song fetcher as cancelled and cancels the stream instead of
     * cleaning them up.
     */
    override fun cancel() {
        isCancelled = true
        cancelPendingCalls()
        fallbackJob?.cancel()
        songFetcher.isCancelled = true
        streamFetcher?.cancel()
    }

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    override fun getDataSource(): DataSource = DataSource.REMOTE

    companion object {
        /**
         * Any picture URL that contains either of these two substrings is rejected by
         * isUsablePicture.
         */
        private const val DEEZER_PLACEHOLDER = "/images/artist//"
        private const val DEEZER_EMPTY_IMAGE_HASH = "d41d8cd98f00b204e9800998ecf8427e"
        /**
         * Result count requested for each album-anchored search.
         */
        private const val ALBUM_SEARCH_LIMIT = 5

        /**
         * Declared with Option.memory, so it does not add to Glide's disk cache key.
         */
        val IS_ALLOWED_TO_DOWNLOAD: Option<Boolean> = Option.memory("is_allowed_to_download")

        /**
         * Built once on first use with ImageRequestInterceptor and used only for album-art URLs;
         * Deezer pictures use DeezerService.client.
         */
        private val imageOkHttpClient by lazy {
            HttpClientFactory.newBuilder().addInterceptor(ImageRequestInterceptor).build()
        }
    }
}
