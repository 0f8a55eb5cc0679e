/*
 * Lets Glide load ArtistImage models as InputStreams; each build call returns a new
 * ArtistImageLoader with the stored context and ignores the multi-model factory.
 */
package com.pelvefen.music.glide.artist

import android.content.Context
import java.io.InputStream
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class Factory(val context: Context) : ModelLoaderFactory<ArtistImage, InputStream> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ArtistImage, InputStream> {
        return ArtistImageLoader(context)
    }

    /**
     * No loaders are kept between builds, so there is nothing to release.
     */
    override fun teardown() {}

    companion object
}
