package com.pelvefen.music.glide.artist

import android.content.Context
import java.io.InputStream
import unnamed.CompositeLoaderFactory
import unnamed.ImageLoadData
import unnamed.ImageModelLoader
import unnamed.ImageModelLoaderFactory
import unnamed.LoadOptions

class ArtistImageLoader(private val context: Context) : ImageModelLoader<ArtistImage, InputStream> {
    override fun buildLoadData(model: ArtistImage, width: Int, height: Int, options: LoadOptions): ImageLoadData<InputStream>? {
        // If the option is not set, downloading is allowed.
        val isAllowedToDownload = options.get(ArtistImageFetcher.IS_ALLOWED_TO_DOWNLOAD) ?: true
        return ImageLoadData(model, ArtistImageFetcher(model, context, isAllowedToDownload))
    }

    /**
     * Accepts every ArtistImage, so this loader is always offered the model.
     */
    override fun handles(model: ArtistImage): Boolean = true

    class Factory(private val context: Context) : ImageModelLoaderFactory<ArtistImage, InputStream> {
        override fun build(multiFactory: CompositeLoaderFactory): ImageModelLoader<ArtistImage, InputStream> = ArtistImageLoader(context)
        /**
         * Nothing to release: the factory holds only the context.
         */
        override fun teardown() {}
    }
}
