/*
 * Builds the Glide requests that load song artwork, playlist collages and artist pictures, all
 * from static functions with no per-call state. Song requests pass through the private
 * createRequest, which turns off disk caching, keys the result on the song's modification time and
 * loads the Song model itself. Playlist requests load a CollageImage of the given width, with a
 * signature from PlaylistSignatureUtil keyed on that width and a grid flag. Artist requests either
 * load a stored artwork file or an ArtistImage to fetch, choosing between them when the request is
 * built. The shared isAllowedToDownload flag is read at that same moment.
 */
package com.pelvefen.music.glide.song

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.MediaStoreSignature
import com.pelvefen.music.R
import com.pelvefen.music.async.artwork.ArtistArtworkLoader
import com.pelvefen.music.glide.PlaylistSignatureUtil
import com.pelvefen.music.glide.artist.ArtistImage
import com.pelvefen.music.glide.artist.ArtistImageFetcher
import com.pelvefen.music.glide.artist.ArtistSignatureUtil
import com.pelvefen.music.glide.collage.CollageImage
import com.pelvefen.music.glide.collage.PlaylistImageLoader
import com.pelvefen.music.models.Song

/**
 * Use to create requests
 */
class GlideRequest {
    companion object {
        /**
         * Mutable and shared by every caller; only artist requests built after a change see the
         * new value, since it is copied into the request options at build time.
         */
        var isAllowedToDownload = true
        private const val DEFAULT_ARTIST_ERROR_IMAGE = R.drawable.ic_artist_placeholder_round
        private const val DEFAULT_SONG_ERROR_IMAGE = R.drawable.ic_song_placeholder
        /**
         * Song images are never written to Glide's disk cache, so they are decoded again after
         * memory eviction; the modification-time signature keeps memory hits from going stale.
         */
        private val DEFAULT_DISK_CACHE_STRATEGY = DiskCacheStrategy.NONE

        /**
         *
         * Create Bitmap Request glide
         *
         */
        fun createSongBitmapRequest(
            requestManager: RequestManager, song: Song,
            context: Context,
            @DrawableRes errorDrawable: Int? = DEFAULT_SONG_ERROR_IMAGE
        ): RequestBuilder<Bitmap> {
            return createRequest(requestManager.asBitmap(), song, song.dateModified, context, errorDrawable)
        }

        fun createSongDrawableRequest(
            requestManager: RequestManager, song: Song,
            context: Context,
            @DrawableRes errorDrawable: Int? = DEFAULT_SONG_ERROR_IMAGE
        ): RequestBuilder<Drawable> {
            return createRequest(requestManager.asDrawable(), song, song.dateModified, context, errorDrawable)
        }

        fun createPlaylistBitmapRequest(
            requestManager: RequestManager,
            songs: List<Song>,
            width: Int,
            context: Context,
        ): RequestBuilder<Bitmap> {
            // The width is used both to build the CollageImage and as the signature key, while the
            // decoded bitmap is always sized to 1300 by 1300 whatever width is passed.
            return requestManager.asBitmap().load(CollageImage(songs, width))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(createSignature(width, context = context))
                .override(1300, 1300)
                .transition(GenericTransitionOptions.with(R.anim.load_transition))
        }

        fun createPlaylistGridBitmapRequest(
            requestManager: RequestManager,
            songs: List<Song>,
            width: Int,
            context: Context,
        ): RequestBuilder<Bitmap> {
            // Unlike the plain collage, this sets the GRID option and a grid-flagged signature, so
            // a grid and a plain collage of equal width get separate cache keys; it has no size
            // override and shows the song placeholder.
            return requestManager.asBitmap()
                .transition(GenericTransitionOptions.with(R.anim.load_transition))
                .apply(RequestOptions.option(PlaylistImageLoader.GRID, true))
                .load(CollageImage(songs, width))
                .signature(createSignature(width, true, context))
                .placeholder(DEFAULT_SONG_ERROR_IMAGE)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
        }

        /**
         *
         * Create Artist Bitmap Request glide
         *
         */
        fun createArtistBitmapRequest(
            requestManager: RequestManager, artist: String, context: Context,
            @DrawableRes errorDrawable: Int = DEFAULT_ARTIST_ERROR_IMAGE
        ): RequestBuilder<Bitmap> {
            // DATA caching keeps the fetched source bytes on disk, and the per-artist signature
            // lets a new signature from ArtistSignatureUtil force a reload; the error drawable is
            // shown only as the loading placeholder.
            val builder = requestManager.asBitmap()
                .circleCrop()
                .transition(GenericTransitionOptions.with(R.anim.load_transition))
                .signature(ArtistSignatureUtil.getInstance(context).getArtistSignature(artist))
                .priority(Priority.LOW)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .placeholder(
                    ContextCompat.getDrawable(context, errorDrawable))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
            val req: RequestBuilder<Bitmap>
            // A true flag under the artwork file name in the artwork preferences selects the stored
            // file. Otherwise the artist image is fetched, with the download permission read now.
            if (hasCustomArtistImage(artist, ArtistArtworkLoader.storage.getPrefs())) {
                req = builder.load(ArtistArtworkLoader.storage.getArtworkFile(artist))
            } else {
                req = builder.load(ArtistImage(artist))
                    .apply(RequestOptions.option(ArtistImageFetcher.IS_ALLOWED_TO_DOWNLOAD,
                        isAllowedToDownload))
            }
            return req
        }

        /** The artwork file name ArtistArtworkLoader saves the artist's picture under. */
        private fun getFileName(artistName: String) =
            ArtistArtworkLoader.storage.artworkFileName(artistName)

        private fun hasCustomArtistImage(artistName: String, prefs: SharedPreferences):
                Boolean {
            // A missing key reads as false, so an artist with no stored entry falls back to the
            // ArtistImage fetch.
            val hasCustomeImage = prefs.getBoolean(getFileName(artistName), false)
            return hasCustomeImage
        }

        /**
         * Same as the Bitmap and Drawable helpers but for any builder type, always keying on
         * song.dateModified.
         */
        fun <T> createRequest(
            requestBuilder: RequestBuilder<T>, song: Song,
            context: Context,
            @DrawableRes errorDrawable: Int? = DEFAULT_SONG_ERROR_IMAGE
        ): RequestBuilder<T> {
            return createRequest(requestBuilder, song, song.dateModified, context, errorDrawable)
        }

        private fun <T> createRequest(
            requestBuilder: RequestBuilder<T>, song: Song,
            modified: Long,
            context: Context,
            @DrawableRes errorDrawable: Int? = DEFAULT_SONG_ERROR_IMAGE
        ): RequestBuilder<T> {
            val request = requestBuilder.diskCacheStrategy(DEFAULT_DISK_CACHE_STRATEGY)
                .signature(createSignature(modified))
            // Passing null skips the placeholder, so nothing is shown while the image loads.
            if (errorDrawable != null) {
                request.placeholder(ContextCompat.getDrawable(
                    context, errorDrawable))
            }
            return request.load(song)
        }

        /**
         * Callers pass the collage width as albumId, so two playlists of equal width and grid flag
         * get the same signature; the CollageImage model still keeps their cache keys apart.
         */
        private fun createSignature(albumId: Int, grid: Boolean = false, context: Context): Key {
            return PlaylistSignatureUtil.getInstance(context).getPlaylistSignature(albumId, grid)
        }

        /**
         * Only the modification time varies here; for example, a song whose dateModified goes from
         * 1000 to 2000 gets a new key and is reloaded instead of served from memory.
         */
        private fun createSignature(modified: Long): Key {
            // Set the song modified as signature to always retrieve the current image.
            return MediaStoreSignature("", modified, 0)
        }

    }
}
