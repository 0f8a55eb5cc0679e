/*
 * Fills the whole view with a radial gradient of one tint color, from nearly transparent at the
 * center to fully opaque at the edge. The shader is rebuilt whenever the size or the tint changes.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils

class RadialGradientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Stays null until the view has a positive height, and onDraw draws nothing while it is null.
     */
    private var radialGradient: RadialGradient? = null

    /**
     * Builds a new Paint on each call, so every draw allocates one.
     */
    private fun getGradientPaint() = Paint(Paint.ANTI_ALIAS_FLAG)

    private var _tint = 0

    var tint: Int
        get() = _tint
        set(value) {
            _tint = value
            updateGradient()
            invalidate()
        }

    private fun updateGradient() {
        // Example: a 400×700 view gets center (200, about 305.7) and radius about 395.5. The
        // center alpha is 13 of 255 (about 5%), and CLAMP keeps the full tint beyond the radius.
        if (height > 0) {
            radialGradient = RadialGradient(
                /*
                 * Position
                 * */
                width / 2f,
                height / 2.29f,
                /*
                 * Size
                 * */
                height / 1.77f,
                /*
                 * Colors
                 * */
                intArrayOf(
                    ColorUtils.setAlphaComponent(tint, 13),
                    tint
                ),
                /*
                 * Positions
                 * */
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        // A tint of 0, which is fully transparent, draws nothing.
        if (tint != 0 && radialGradient != null) {
            canvas.drawRect(
                0f, 0f, width.toFloat(), height.toFloat(), getGradientPaint().apply {
                    shader = radialGradient
                }
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateGradient()
    }
}
