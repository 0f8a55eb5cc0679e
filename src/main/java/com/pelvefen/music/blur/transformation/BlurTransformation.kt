package com.pelvefen.music.blur.transformation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.pelvefen.music.blur.BlurHelper
import java.security.MessageDigest

/**
 * Glide transformation that blurs the image: it is scaled down by [sampling] first, which widens
 * the blur and keeps it cheap, then blurred by BlurHelper with [radius] (at most 25).
 */
class BlurTransformation(context: Context, private val radius: Float, private val sampling: Int) : BitmapTransformation() {
    private val context = context.applicationContext

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val step = sampling.coerceAtLeast(1)
        val width = (toTransform.width / step).coerceAtLeast(1)
        val height = (toTransform.height / step).coerceAtLeast(1)
        val sampled = pool.get(width, height, Bitmap.Config.ARGB_8888)
        Canvas(sampled).apply {
            scale(1f / step, 1f / step)
            drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        }
        return BlurHelper.instance.blur(context, sampled, radius.coerceAtMost(25f))
    }

    override fun equals(other: Any?) =
        other is BlurTransformation && other.radius == radius && other.sampling == sampling

    override fun hashCode() = ID.hashCode() + (radius * 1000).toInt() * 10 + sampling

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + radius + sampling).toByteArray(CHARSET))
    }

    private companion object {
        const val ID = "com.pelvefen.music.blur.transformation.BlurTransformation."
    }
}
