/*
 * Glide model loader that turns any ArtistImage into a fetch of its image stream, created through
 * the nested Factory that the Glide module registers.
 */
package com.pelvefen.music.glide.artist

import android.content.Context
import java.io.InputStream
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class ArtistImageLoader(private val context: Context) : ModelLoader<ArtistImage, InputStream> {
    override fun buildLoadData(model: ArtistImage, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? {
        // With the option unset, downloading is allowed. The model itself is the load's source
        // key, so ArtistImage's name-only key decides what is cached.
        val isAllowedToDownload = options.get(ArtistImageFetcher.IS_ALLOWED_TO_DOWNLOAD) ?: true
        return ModelLoader.LoadData(model, ArtistImageFetcher(model, context, isAllowedToDownload))
    }

    override fun handles(model: ArtistImage): Boolean = true

    class Factory(private val context: Context) : ModelLoaderFactory<ArtistImage, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ArtistImage, InputStream> = ArtistImageLoader(context)
        override fun teardown() {}
    }
}
