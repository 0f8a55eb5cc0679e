package unnamed

import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

/**
 * Paints of the lyrics view's faded top and bottom edges: the gradients (made on first draw for
 * the view's height) erase the layer towards the edges.
 */
class FadeGradientPaints(density: Float) {
    val fadeHeight: Float = 48f * density
    val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) }
    val layerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var topGradient: LinearGradient? = null
    var bottomGradient: LinearGradient? = null
}
