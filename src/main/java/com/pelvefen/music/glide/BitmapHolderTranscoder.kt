package com.pelvefen.music.glide

import android.graphics.Bitmap
import android.graphics.Color
import androidx.palette.graphics.Palette
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.util.Util
import unnamed.BitmapHolder

/**
 * Bitmap to BitmapHolder: the bitmap with its vibrant colour (the dominant one when the image
 * has no vibrant swatch).
 */
class BitmapHolderTranscoder : ResourceTranscoder<Bitmap, BitmapHolder> {
    override fun transcode(toTranscode: Resource<Bitmap>, options: Options): Resource<BitmapHolder> {
        val bitmap = toTranscode.get()
        val palette = Palette.from(bitmap).generate()
        val color = palette.getVibrantColor(palette.getDominantColor(Color.DKGRAY))
        val holder = BitmapHolder(bitmap, color)
        return object : Resource<BitmapHolder> {
            override fun getResourceClass(): Class<BitmapHolder> = BitmapHolder::class.java
            override fun get(): BitmapHolder = holder
            override fun getSize(): Int = Util.getBitmapByteSize(bitmap)
            // The bitmap belongs to the decoded resource, which Glide recycles on its own.
            override fun recycle() = toTranscode.recycle()
        }
    }
}
