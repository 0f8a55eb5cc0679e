package unnamed

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import androidx.core.graphics.ColorUtils

/**
 * A soft band of light in the primary and tertiary colours that sweeps across the bounds while
 * running.
 */
class ShimmerDrawable(primaryColor: Int, density: Float, tertiaryColor: Int) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val band = 160f * density
    private val shader = LinearGradient(
        0f, 0f, band, band,
        intArrayOf(0, ColorUtils.setAlphaComponent(primaryColor, 40), ColorUtils.setAlphaComponent(tertiaryColor, 40), 0),
        null, Shader.TileMode.CLAMP
    )
    private val matrix = Matrix()
    private var offset = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 2400L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            offset = it.animatedValue as Float
            invalidateSelf()
        }
    }

    /** Setting false stops the sweep. */
    var running: Boolean = false
        set(value) {
            field = value
            if (!value) animator.cancel()
        }

    init {
        paint.shader = shader
    }

    fun start() {
        running = true
        if (!animator.isStarted) animator.start()
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        val travel = b.width() + b.height() + 2 * band
        matrix.setTranslate(b.left - band + offset * travel - b.height(), b.top.toFloat())
        shader.setLocalMatrix(matrix)
        canvas.drawRect(b, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
