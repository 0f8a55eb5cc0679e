/*
 * Produces scaled bitmaps, either fitted inside a square bound with the aspect ratio kept, or
 * decoded from a stream to an exact size.
 */
package com.pelvefen.music.glide.artist

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.io.InputStream

object ImageUtil {

  fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap {
    val ratio = image.width / image.height.toFloat()
    // For example, 800x400 with maxSize 200 gives ratio 2 and 200x100, while 400x800 gives ratio
    // 0.5 and 100x200.
    val width = if (ratio > 1) maxSize else (maxSize * ratio).toInt()
    val height = if (ratio > 1) (maxSize / ratio).toInt() else maxSize
    return Bitmap.createScaledBitmap(image, width, height, true)
  }

  fun resize(stream: InputStream, scaledWidth: Int, scaledHeight: Int): Bitmap {
    // An undecodable stream becomes an IOException instead of a null bitmap.
    val image = BitmapFactory.decodeStream(stream) ?: throw IOException("Unable to decode image")
    return Bitmap.createScaledBitmap(image, scaledWidth, scaledHeight, true)
  }
}
