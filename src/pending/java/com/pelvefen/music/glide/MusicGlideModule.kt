package com.pelvefen.music.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.pelvefen.music.glide.artist.ArtistImage
import com.pelvefen.music.glide.artist.ArtistImageLoader
import com.pelvefen.music.models.Song
import java.io.InputStream
import unnamed.AppContextHolder
import unnamed.BitmapHolder
import com.bumptech.glide.Registry
import unnamed.ContextLoaderFactory
import unnamed.DispatcherHolder
import unnamed.ImageLoaderBuilder
import unnamed.ImageModuleBase
import unnamed.ImageSource
import unnamed.ResourceDrawableContext
import unnamed.ResourceHolder
import unnamed.ResourceTransformation
import unnamed.TranscodedBitmap

class MusicGlideModule : ImageModuleBase() {
    override fun applyOptions(context: Context, builder: ImageLoaderBuilder) {
        // The memory cache is sized to hold about six screens of images.
        builder.memoryCacheScreens = 6
        builder.diskCache = ResourceHolder(context, "image_cache")
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Loaders get the application context so that they do not keep an activity alive; the
        // drawable loader below takes the context as passed.
        registry.append(Song::class.java, InputStream::class.java, ContextLoaderFactory(context.applicationContext, 1))
        registry.append(ImageSource::class.java, InputStream::class.java, ContextLoaderFactory(context.applicationContext, 0))
        registry.append(ArtistImage::class.java, InputStream::class.java, ArtistImageLoader.Factory(context.applicationContext))
        registry.append(ResourceDrawableContext::class.java, Bitmap::class.java, ContextLoaderFactory(context, 8))
        // prepend puts these Bitmap transcoders ahead of any already registered for Bitmap, so
        // they are tried first.
        registry.prepend(Bitmap::class.java, TranscodedBitmap::class.java, ResourceTransformation(context, glide.ã))
        val bitmapTranscoder = DispatcherHolder()
        // Instance is created but not kept.
        AppContextHolder(context.applicationContext)
        registry.prepend(Bitmap::class.java, BitmapHolder::class.java, bitmapTranscoder)
    }
}
