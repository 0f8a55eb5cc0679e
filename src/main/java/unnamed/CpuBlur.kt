package unnamed

import android.graphics.Bitmap

/** The blur ArtworkBlurView runs on the CPU where RenderEffect is not used: a three-pass box blur of the bitmap in place. */
class CpuBlur(private val radius: Int) {
    private var pixels = IntArray(0)
    private var scratch = IntArray(0)

    fun blur(bitmap: Bitmap) {
        val w = bitmap.width
        val h = bitmap.height
        if (pixels.size != w * h) {
            pixels = IntArray(w * h)
            scratch = IntArray(w * h)
        }
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        repeat(3) {
            pass(pixels, scratch, w, h, 1, w)
            pass(scratch, pixels, h, w, w, 1)
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
    }

    /** Averages each line of [src] over 2 * radius + 1 neighbours (edges clamped) into [dst]. */
    private fun pass(src: IntArray, dst: IntArray, len: Int, lines: Int, step: Int, lineStep: Int) {
        val n = 2 * radius + 1
        for (line in 0 until lines) {
            val base = line * lineStep
            var a = 0; var r = 0; var g = 0; var b = 0
            for (k in -radius..radius) {
                val c = src[base + k.coerceIn(0, len - 1) * step]
                a += c ushr 24; r += c shr 16 and 255; g += c shr 8 and 255; b += c and 255
            }
            for (i in 0 until len) {
                dst[base + i * step] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
                val out = src[base + (i - radius).coerceIn(0, len - 1) * step]
                val inc = src[base + (i + radius + 1).coerceIn(0, len - 1) * step]
                a += (inc ushr 24) - (out ushr 24)
                r += (inc shr 16 and 255) - (out shr 16 and 255)
                g += (inc shr 8 and 255) - (out shr 8 and 255)
                b += (inc and 255) - (out and 255)
            }
        }
    }
}

/** Makes ArtworkBlurView's CPU blur on first use; the number is the blur radius in pixels. */
class CpuBlurFactory(private val radius: Int) : () -> CpuBlur {
    override fun invoke() = CpuBlur(radius)
}
