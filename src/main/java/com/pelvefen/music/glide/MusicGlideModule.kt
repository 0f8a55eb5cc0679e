/*
 * Configures Glide for the app: cache sizes in applyOptions and, in registerComponents, the
 * loaders that turn the app's model types into streams or bitmaps, plus transcoders from Bitmap to
 * the app's own result types. Glide calls these methods while it initializes, so the settings here
 * apply to the requests it serves.
 */
package com.pelvefen.music.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.pelvefen.music.glide.artist.ArtistImage
import com.pelvefen.music.glide.artist.ArtistImageLoader
import com.pelvefen.music.glide.audiocover.AudioFileCover
import com.pelvefen.music.glide.audiocover.AudioFileCoverLoader
import com.pelvefen.music.models.Song
import java.io.InputStream
import unnamed.AppContextHolder
import unnamed.BitmapHolder
import com.bumptech.glide.Registry
import unnamed.ContextLoaderFactory
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule
import com.pelvefen.music.glide.collage.CollageImage
import unnamed.ResourceDrawableContext
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.pelvefen.music.glide.notification.BitmapPalette
import com.pelvefen.music.glide.notification.BitmapPaletteTranscoder

class MusicGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Sizes the memory cache to hold six screens' worth of pixels.
        builder.setMemorySizeCalculator(MemorySizeCalculator.Builder(context).setMemoryCacheScreens(6f))
        // The disk cache lives in a folder named image_cache under the app's internal cache
        // directory, at Glide's default size.
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, "image_cache", DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE.toLong()))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // append places each loader after any already registered for the same model and data
        // types, so earlier ones are tried first; the streams returned are decoded by Glide's
        // stream decoders. The application context is passed because these loaders live as long as
        // Glide does.
        registry.append(Song::class.java, InputStream::class.java, ContextLoaderFactory(context.applicationContext, 1))
        registry.append(CollageImage::class.java, InputStream::class.java, ContextLoaderFactory(context.applicationContext, 0))
        registry.append(ArtistImage::class.java, InputStream::class.java, ArtistImageLoader.Factory(context.applicationContext))
        registry.append(AudioFileCover::class.java, InputStream::class.java, AudioFileCoverLoader.Factory())
        // This loader yields a Bitmap directly, so no stream decoding runs for this model.
        registry.append(ResourceDrawableContext::class.java, Bitmap::class.java, ContextLoaderFactory(context, 8))
        // Transcoders from Bitmap to the app's palette types; each serves only its own type.
        registry.register(Bitmap::class.java, BitmapPalette::class.java, BitmapPaletteTranscoder(context, glide.bitmapPool))
        val bitmapTranscoder = BitmapHolderTranscoder()
        // Instance is created but not kept.
        AppContextHolder(context.applicationContext)
        registry.register(Bitmap::class.java, BitmapHolder::class.java, bitmapTranscoder)
    }
}
