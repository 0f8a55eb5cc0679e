package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Shader

/** ArtworkBlurView's two preview bitmaps of one size, each with the shader that draws it. */
class BlurBuffers(val firstBitmap: Bitmap, val secondBitmap: Bitmap) {
    val firstShader = BitmapShader(firstBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    val secondShader = BitmapShader(secondBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
}
