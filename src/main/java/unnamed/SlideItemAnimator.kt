package unnamed

import android.animation.TimeInterpolator
import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * Added rows fade in and slide up one after another: each starts delay ms after the one before,
 * counted from the offset, which setOffset puts back (to 0 before a new list).
 */
class SlideItemAnimator(
    context: Context,
    private val speed: Long,
    private val delay: Long,
    private val curve: TimeInterpolator,
) : ListItemAnimator() {
    private val distance = DimenUtils.dpToPixels(24f, context)
    private var offset = 0f

    fun setOffset(offset: Float) {
        this.offset = offset
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        val view = holder.itemView
        view.alpha = 0f
        view.translationY = distance
        val startDelay = offset.toLong()
        offset += delay
        view.animate().alpha(1f).translationY(0f)
            .setDuration(speed)
            .setStartDelay(startDelay)
            .setInterpolator(curve)
            .withEndAction {
                view.alpha = 1f
                view.translationY = 0f
                dispatchAddFinished(holder)
            }
            .start()
        return false
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        item.itemView.animate().cancel()
        item.itemView.alpha = 1f
        item.itemView.translationY = 0f
        super.endAnimation(item)
    }
}
