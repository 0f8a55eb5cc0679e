/*
 * Builds collage images from album-art streams and returns each result re-encoded as an in-memory
 * stream. mergeImagesForGrid decodes each stream and centre-crops it to a square. It then composes
 * up to five of them on a 400 px canvas, in a layout chosen by how many streams were given, and
 * encodes the result as WEBP. arrangeImages spreads up to nine streams over a nine-slot list with
 * the first one in the centre. mergeImages draws such a list row by row as rounded tiles on a 1300
 * px canvas, rotates and crops the result, and encodes it as PNG.
 */
package com.pelvefen.music.glide.collage

import com.pelvefen.music.insets.toPx

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.media.ThumbnailUtils
import android.util.Log

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlin.math.roundToInt
import kotlin.math.sqrt

object CollageImageUtil {
    /**
     * Side in pixels of the square canvas mergeImages draws on before rotating it.
     */
    private const val IMAGE_SIZE = 1300
    private const val
            /**
             * Tiles per row and per column in mergeImages; also the divisor for a tile's column
             * and row.
             */
            PARTS = 3
    /**
     * Gap between tiles; converted with toPx before use.
     */
    private const val MARGIN = 10f
    private const val CORNER_RADIUS = 14f
    /**
     * Angle in degrees that rotateImage turns the finished mergeImages collage by.
     */
    private const val DEGREES = 35f

    /**
     * Cached answer of isLowMemoryRamDevice; null means the system has not been asked yet.
     */
    private var isLowMemory: Boolean? = null

    /**
     * Queries ActivityManager only on the first call, then returns the cached flag, so the context
     * passed on later calls is ignored.
     */
    fun isLowMemoryRamDevice(context: Context): Boolean {
        if (isLowMemory == null) {
            val manager = context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            isLowMemory = manager.isLowRamDevice
        }
        return isLowMemory!!
    }

    /**
     * Side of the largest square that fits the bitmap, e.g. 640x480 gives 480.
     */
    fun getSquareCropDimensionForBitmap(bitmap: Bitmap): Int {
        return minOf(bitmap.width, bitmap.height)
    }

    /**
     * SRC_IN keeps the drawn bitmap's pixels only where the target already has alpha, which turns
     * whatever shape was drawn first into a mask.
     */
    private val cropPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
    /**
     * Only the alpha of this fill matters: it marks where createRoundedBitmap lets the image
     * through.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    /**
     * Returns a new ARGB_8888 bitmap with transparent corners; the caller still owns the input
     * image and must recycle it.
     */
    private fun createRoundedBitmap(image: Bitmap, cornerRadius: Float): Bitmap {
        val targetBitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        Canvas(targetBitmap).apply {
            // Rounded mask first, then the image is drawn only where the mask is
            drawRoundRect(0f, 0f, image.width.toFloat(), image.height.toFloat(), cornerRadius, cornerRadius, paint)
            drawBitmap(image, 0f, 0f, cropPaint)
        }
        return targetBitmap
    }

    private fun getPlaylistGridImage(image: InputStream, size: Int = PLAYLIST_GRID_SIZE): Bitmap {
        val bitmap = BitmapFactory.decodeStream(image)
                ?: return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val cropDim = getSquareCropDimensionForBitmap(bitmap)
        // Cuts the centre square out of the decoded image; OPTIONS_RECYCLE_INPUT recycles the full
        // decoded bitmap.
        val thumbnail = ThumbnailUtils.extractThumbnail(
                bitmap,
                cropDim,
                cropDim,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT
        )
        return Bitmap.createScaledBitmap(thumbnail, size, size, true).apply {
            // createScaledBitmap can return the same instance when the size already matches, and
            // recycling it then would hand back a dead bitmap.
            if (this != thumbnail)
                thumbnail.recycle()
        }
    }

    //Generate image
    private fun getPlaylistGridImages(images: List<InputStream>,
                              size: Int = PLAYLIST_GRID_SIZE, context: Context
    ): List<Bitmap> = images.map { inputStream ->
        getPlaylistGridImage(inputStream, size)
    }

    /**
     * Returns null for an empty list; the layout follows images.size, and with more than five
     * streams only the first five are used.
     */
    fun mergeImagesForGrid(images: List<InputStream>, context: Context): InputStream? {
        if (images.isEmpty()) return null
        val mergedBitmap = Bitmap.createBitmap(PLAYLIST_GRID_SIZE, PLAYLIST_GRID_SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(mergedBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = 3f
        }
        when (images.size) {
            1 -> {
                // One image covering the entire grid
                return getPlaylistGridImage(images[0]).toInputStream()
            }

            2 -> {
                // Two images, side by side
                getPlaylistGridImage(images[0]).let {
                    // Each 400 px tile is clipped by the canvas: this one covers x 200..600, so
                    // the right half shows the left half of images[0], while the next, at
                    // -200..200, shows the right half of images[1] on the left.
                    canvas.drawBitmap(it, 200f, 0f, null)
                    it.recycle()
                }
                getPlaylistGridImage(images[1]).let {
                    canvas.drawBitmap(it, -200f, 0f, null)
                    it.recycle()
                }
                return mergedBitmap.toInputStream()
            }

            3 -> {
                getPlaylistGridImage(images[0]).let {
                    // The first image is scaled into a 400 px square shifted left by 100, so the
                    // visible left half shows its source columns 100..300; the other two fill the
                    // right column as 200 px squares.
                    canvas.drawBitmap(it, null, Rect(-100, 0, 300, 400), null)
                    it.recycle()
                }
                getPlaylistGridImage(images[1]).let {
                    canvas.drawBitmap(it, null, Rect(200, 0, 400, 200), null)
                    it.recycle()
                }
                getPlaylistGridImage(images[2]).let {
                    canvas.drawBitmap(it, null, Rect(200, 200, 400, 400), null)
                    it.recycle()
                }
                return mergedBitmap.toInputStream()
            }

            4 -> {
                // Tiles are decoded at 200 px, so the four fill a 2x2 grid with no scaling.
                getPlaylistGridImages(images, 200, context).apply {
                    canvas.drawBitmap(this[0], 0f, 0f, null)
                    canvas.drawBitmap(this[1], 200f, 0f, null)
                    canvas.drawBitmap(this[2], 0f, 200f, null)
                    canvas.drawBitmap(this[3], 200f, 200f, null)
                    forEach { it.recycle() }
                }
            }

            else -> {
                // Five images rotated by 45 degrees: one in the centre, four along the edges
                val centreSide = PLAYLIST_GRID_SIZE / sqrt(5.0)
                // With a 400px grid: centreSide ≈ 178.9 (centre tile side), edgeOffset ≈
                // 400 * (0.5 - 0.316) ≈ 73.5 (edge tile offset), edgeSide ≈ 282.8 (edge tile side,
                // whose 45° diagonal is 400).
                val edgeOffset = (PLAYLIST_GRID_SIZE * (0.5f - 1.0f / sqrt(10.0))).toFloat()
                // Only the first five streams are used; streams past the fifth are never read.
                val playlistImages = images.take(5)
                val edgeSide = ((sqrt(2.0) / 2) * PLAYLIST_GRID_SIZE).toFloat()

                // Tiles are decoded at the default 400 px and scaled into each RectF when drawn.
                val bitmaps = getPlaylistGridImages(playlistImages, context = context)
                for (i in 0..4) {
                    // save/restore makes each translate and rotate start from the untransformed
                    // origin, so each tile is positioned on its own and not relative to the
                    // previous one.
                    canvas.save()
                    when (i) {
                        0 -> {
                            canvas.translate(PLAYLIST_GRID_SIZE / 2f, PLAYLIST_GRID_SIZE / 2f)
                            // 360 / 8 = 45 degrees, applied after moving the origin to the tile
                            // centre, so the tile turns about its own centre.
                            canvas.rotate(1.0f * 360 / 8)
                            // The destination square is centred on the origin, about ±89.4 px for
                            // centreSide ≈ 178.9.
                            canvas.drawBitmap(
                                bitmaps[i],
                                null,
                                RectF(
                                    -(centreSide / 2).toFloat(),
                                    -(centreSide / 2).toFloat(),
                                    (centreSide / 2).toFloat(),
                                    (centreSide / 2).toFloat()
                                ),
                                null
                            )
                        }

                        1 -> {
                            // Edge tiles are centred at (edgeOffset, 0), (400, edgeOffset),
                            // (400 - edgeOffset, 400) and (0, 400 - edgeOffset), one on each edge,
                            // so the canvas clips them.
                            canvas.translate(edgeOffset, 0f)
                            canvas.rotate(1.0f * 360 / 8)
                            canvas.drawBitmap(
                                bitmaps[i],
                                null,
                                RectF(-edgeSide / 2, -edgeSide / 2, edgeSide / 2, edgeSide / 2),
                                null
                            )
                        }

                        2 -> {
                            canvas.translate(PLAYLIST_GRID_SIZE.toFloat(), edgeOffset)
                            canvas.rotate(1.0f * 360 / 8)
                            canvas.drawBitmap(
                                bitmaps[i],
                                null,
                                RectF(-edgeSide / 2, -edgeSide / 2, edgeSide / 2, edgeSide / 2),
                                null
                            )
                        }

                        3 -> {
                            canvas.translate(
                                PLAYLIST_GRID_SIZE.toFloat() - edgeOffset,
                                PLAYLIST_GRID_SIZE.toFloat()
                            )
                            canvas.rotate(1.0f * 360 / 8)
                            canvas.drawBitmap(
                                bitmaps[i],
                                null,
                                RectF(-edgeSide / 2, -edgeSide / 2, edgeSide / 2, edgeSide / 2),
                                null
                            )
                        }

                        4 -> {
                            canvas.translate(
                                0f,
                                PLAYLIST_GRID_SIZE.toFloat() - edgeOffset
                            )
                            canvas.rotate(1.0f * 360 / 8)
                            canvas.drawBitmap(
                                bitmaps[i],
                                null,
                                RectF(-edgeSide / 2, -edgeSide / 2, edgeSide / 2, edgeSide / 2),
                                null
                            )
                        }
                    }
                    canvas.restore()
                }
                // Tiles are recycled only after all five are drawn, because they share the bitmaps
                // list.
                bitmaps.forEach { it.recycle() }
            }
        }
        // Reached by the four-tile and five-tile layouts; cases 1 to 3 return earlier.
        return mergedBitmap.toInputStream()
    }

    /**
     * Holds the whole WEBP-encoded image, at quality 80, in memory and returns a stream over those
     * bytes.
     */
    private fun Bitmap.toInputStream(): InputStream {
        val outputStream = ByteArrayOutputStream()
        this.compress(Bitmap.CompressFormat.WEBP, 80, outputStream)
        return outputStream.toByteArray().inputStream()
    }

    private fun rotateImage(source: Bitmap, size: Int, angle: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(angle) }
        // With a rotation matrix the result is larger than size, because the rotated square's
        // bounds grow; source is recycled here, so callers must not use it afterwards.
        val rotatedBitmap = Bitmap.createBitmap(source, 0, 0, size, size, matrix, true)
        source.recycle()
        // Cut off part of the border left by the rotation
        val padding = size * 32 / 100
        val cropped = Bitmap.createBitmap(
                rotatedBitmap,
                padding,
                padding,
                size - padding,
                size - padding
        )
        // createBitmap may return the same instance, and that one must stay alive as the result.
        if (cropped != rotatedBitmap) {
            rotatedBitmap.recycle()
        }
        return cropped
    }

    // Places the albums on a 3x3 grid, the first one in the centre
    fun arrangeImages(albums: ArrayList<InputStream>): List<InputStream?> {
        // Returns nine slots in row-major order: albums[0] goes to the centre, 1 and 2 left and
        // right, 3 and 4 above and below, 5 to 8 to the corners, and null marks an empty slot; an
        // empty list is returned as it is.
        return if (albums.size == 1) {
            listOf(null, null, null, null, albums[0], null, null, null, null)
        } else if (albums.size == 2) {
            listOf(null, null, null, albums[1], albums[0], null, null, null, null)
        } else if (albums.size == 3) {
            listOf(null, null, null, albums[1], albums[0], albums[2], null, null, null)
        } else if (albums.size == 4) {
            listOf(null, albums[3], null, albums[1], albums[0], albums[2], null, null, null)
        } else if (albums.size == 5) {
            listOf(null, albums[3], null, albums[1], albums[0], albums[2], null, albums[4], null)
        } else if (albums.size == 6) {
            listOf(
                    albums[5],
                    albums[3],
                    null,
                    albums[1],
                    albums[0],
                    albums[2],
                    null,
                    albums[4],
                    null
            )
        } else if (albums.size == 7) {
            listOf(
                    albums[5],
                    albums[3],
                    null,
                    albums[1],
                    albums[0],
                    albums[2],
                    albums[6],
                    albums[4],
                    null
            )
        } else if (albums.size == 8) {
            listOf(
                    albums[5],
                    albums[3],
                    albums[7],
                    albums[1],
                    albums[0],
                    albums[2],
                    albums[6],
                    albums[4],
                    null
            )
        } else if (albums.size >= 9) {
            listOf(
                    albums[5],
                    albums[3],
                    albums[7],
                    albums[1],
                    albums[0],
                    albums[2],
                    albums[6],
                    albums[4],
                    albums[8]
            )
        } else albums
    }

    /**
     * Side in pixels of the mergeImagesForGrid canvas; the offsets and sizes in its layouts assume
     * 400.
     */
    private const val PLAYLIST_GRID_SIZE = 400
    private const val CROP_PAINT_FLAGS =
            Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG

    /**
     * Expects slots in the row-major order arrangeImages produces; with more than nine entries,
     * index / PARTS goes past the third row and those tiles fall outside the canvas before the
     * crop.
     */
    fun mergeImages(images: List<InputStream?>, context: Context): InputStream? {
        Log.e("ALBUMSSS SIZEEE", images.size.toString())
        val margin = MARGIN.toPx(context)
        val cornerRadius = CORNER_RADIUS.toPx(context)
        if (images.isEmpty()) return null
        val mergedBitmap = Bitmap.createBitmap(IMAGE_SIZE, IMAGE_SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(mergedBitmap)
        // Clears to fully transparent so that gaps, null slots and rounded corners stay
        // see-through in the PNG.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Three tiles and two margins fill IMAGE_SIZE; e.g. if margin converts to 30 px, (1300 -
        // 60) / 3 = 413.33, rounded to 413.
        val imageSize = ((IMAGE_SIZE - (PARTS - 1) * margin) / PARTS).roundToInt()

        for ((index, part) in images.withIndex()) {
            // A null or undecodable slot is skipped but still uses up its index, so later tiles
            // keep their grid positions.
            part ?: continue
            val imageBitmap = BitmapFactory.decodeStream(part) ?: continue
            val size = getSquareCropDimensionForBitmap(imageBitmap)
            // submit().get() blocks until Glide finishes, so this must not run on the main thread;
            // CenterCrop with the min-side override gives a square crop of the centre.
            val sampledBitmap = Glide.with(context).asBitmap().load(imageBitmap)
                    .skipMemoryCache(true)
                    .transform(CenterCrop()).override(size, size).submit().get()
            val resizedBitmap = Bitmap.createScaledBitmap(
                    sampledBitmap,
                    imageSize,
                    imageSize,
                    true
            ).apply {
                if (this != sampledBitmap)
                    sampledBitmap.recycle()
            }
            val roundedBitmap = createRoundedBitmap(resizedBitmap, cornerRadius)
            // Column is index % PARTS and row is index / PARTS, e.g. index 4 lands at (imageSize +
            // margin, imageSize + margin), the centre.
            canvas.drawBitmap(
                    roundedBitmap,
                    ((index % PARTS) * (imageSize + margin)),
                    ((index / PARTS) * (imageSize + margin)),
                    imagePaint
            )
            resizedBitmap.recycle()
        }
        // rotateImage already recycles mergedBitmap and returns a smaller cropped bitmap.
        val rotatedBitmap = rotateImage(mergedBitmap, IMAGE_SIZE, DEGREES)
        mergedBitmap.recycle()
        val outputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect, and the transparency survives
        // encoding.
        rotatedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        return outputStream.toByteArray().inputStream()
    }
}
