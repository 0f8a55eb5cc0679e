package unnamed

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable

// A glow: the colour fades out from startRadius to endRadius around the drawable's centre.
class LightSourceDrawable : Drawable() {
    class LightSource {
        var startRadius = 0.0f
        var endRadius = 0.0f
    }

    val params = LightSource()
    val lightSource: LightSource
        get() = params
    var color: Int = 0xFFFFFFFF.toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        val end = params.endRadius
        if (end <= 0.0f) return
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        val start = params.startRadius.coerceIn(0.0f, end)
        val clear = color and 0x00FFFFFF
        paint.shader = RadialGradient(cx, cy, end, intArrayOf(color, color, clear), floatArrayOf(0.0f, start / end, 1.0f), Shader.TileMode.CLAMP)
        canvas.drawCircle(cx, cy, end, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
