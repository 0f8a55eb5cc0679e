package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import com.pelvefen.music.R
import com.pelvefen.music.activities.equalizer.view.EqualizerView

/** Draws the response line through the centres of [owner]'s bands at their levels. */
@SuppressLint("ViewConstructor")
class CurveOverlay(private val owner: EqualizerView, context: Context) : View(context) {

    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
        strokeJoin = Paint.Join.ROUND
        color = Callback.resolveColor(context, R.attr.colorPrimary)
    }

    override fun onDraw(canvas: Canvas) {
        val levels = owner.currentBandValues
        if (levels.isEmpty() || width == 0) return
        val band = owner.getChildAt(0) as? BandChangeListener ?: return
        val step = width.toFloat() / levels.size
        path.reset()
        levels.forEachIndexed { index, level ->
            val x = step * index + step / 2f
            val y = band.levelToY(level)
            if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        paint.alpha = if (owner.isEnabled) 255 else 97
        canvas.drawPath(path, paint)
    }
}
