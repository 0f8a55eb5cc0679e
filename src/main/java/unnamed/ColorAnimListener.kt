package unnamed

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

/** Blends a ColorRow of the speed and pitch sheet from one set of colours to another. */
class ColorAnimListener(
    private val sheet: SpeedPitchSheet,
    private val row: ColorRow,
    private val from: RowColors,
    private val to: RowColors,
    private val evaluator: ArgbEvaluator,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val f = animation.animatedFraction
        ((row.container as View).background as? GradientDrawable)
            ?.setColor(SpeedPitchSheet.evaluateColor(evaluator, f, from.background, to.background))
        (row.titleView as TextView).setTextColor(SpeedPitchSheet.evaluateColor(evaluator, f, from.titleColor, to.titleColor))
        (row.subtitleView as TextView).setTextColor(SpeedPitchSheet.evaluateColor(evaluator, f, from.subtitleColor, to.subtitleColor))
    }
}
