/*
 * Slides RecyclerView items in and out with a fade. Subclasses supply the slide offset through
 * getDeltaX and getDeltaY. prepareForAdd first puts an added view at that offset with zero alpha,
 * and animateAdd then drives a single 0-to-1 ValueAnimator that maps it back to rest.
 * animateRemove moves the view toward the negated offset while it fades. clearView and
 * onAddFinished restore the resting translation, alpha and the constructor elevation.
 */
package com.pelvefen.music.animation

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.animation.ViewHolderAnimator.Companion as Easing

/**
 * elevation is the resting elevation in pixels: it is restored after adds and in clearView, while
 * onRemoveFinished drops it to 0.
 */
abstract class SlideItemAnimator<T> protected constructor(private val elevation: Int) : SimpleItemAnimator<T>() {
    override fun onAddStarting(holder: RecyclerView.ViewHolder?) {}
    override fun onAddFinished(holder: RecyclerView.ViewHolder) {
        holder.itemView.translationX = 0f
        holder.itemView.translationY = 0f
        holder.itemView.alpha = 1f
        // Resets elevation because a finished removal leaves it at 0, and RecyclerView may rebind
        // the same holder.
        holder.itemView.elevation = elevation.toFloat()
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): AnimatorSet {
        val animValue = ValueAnimator.ofFloat(0f, 1f)
        animValue.addUpdateListener { valueAnimator ->
            val animVal = valueAnimator.animatedValue as Float
            // Slides in from the offset position and fades in over the last part of the animation
            holder.itemView.alpha = Easing.interpolate(0f, 1f, 0.35f, 1f, animVal)
            // getDeltaY and getDeltaX are called on every frame, so a subclass whose result
            // depends on the view's current size sees updated values mid-animation.
            holder.itemView.translationY = Easing.interpolate(getDeltaY(holder.itemView), 0f, 0.35f, 1f, animVal)
            holder.itemView.translationX = Easing.interpolate(getDeltaX(holder.itemView), 0f, 0.35f, 1f, animVal)
        }

        val set = AnimatorSet()
        // The AnimatorSet hands this interpolator to its child ValueAnimator, so animVal is
        // already eased before Easing.interpolate maps it.
        set.interpolator = interpolator
        set.duration = addDuration
        set.playTogether(animValue)
        return set
    }

    override fun prepareForAdd(holder: RecyclerView.ViewHolder) {
        // These values match the starting arguments in animateAdd, so the first frame does not
        // jump.
        holder.itemView.translationX = getDeltaX(holder.itemView)
        holder.itemView.translationY = getDeltaY(holder.itemView)
        holder.itemView.alpha = 0f
    }

    override fun onRemoveFinished(holder: RecyclerView.ViewHolder) {
        holder.itemView.elevation = 0f
    }

    override fun onRemoveStarting(holder: RecyclerView.ViewHolder?) {
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): AnimatorSet {
        val animValue = ValueAnimator.ofFloat(0f, 1f)
        animValue.addUpdateListener { valueAnimator ->
            val animVal = valueAnimator.animatedValue as Float
            // Slides away in the opposite direction and fades out within the first part of the animation
            holder.itemView.alpha = Easing.interpolate(1f, 0f, 0f, 0.35f, animVal)
            // Negating the delta makes the item leave on the side opposite to where added items
            // enter.
            holder.itemView.translationY = Easing.interpolate(0f, -getDeltaY(holder.itemView), 0f, 0.35f, animVal)
            holder.itemView.translationX = Easing.interpolate(0f, -getDeltaX(holder.itemView), 0f, 0.35f, animVal)
        }

        val set = AnimatorSet()
        set.interpolator = interpolator
        set.duration = removeDuration
        set.playTogether(animValue)
        return set
    }

    protected abstract fun getDeltaY(view: View): Float
    protected abstract fun getDeltaX(view: View): Float

    /**
     * Zero change and move durations make those updates apply immediately.
     */
    override fun getChangeDuration(first: Long, second: Long, third: Long): Long {
        return 0
    }

    override fun getMoveDuration(first: Long, second: Long, third: Long): Long {
        return 0
    }

    override fun clearView(holder: RecyclerView.ViewHolder) {
        holder.itemView.translationX = 0f
        holder.itemView.translationY = 0f
        holder.itemView.alpha = 1f
        holder.itemView.elevation = elevation.toFloat()
    }

    companion object {

        fun dpToPx(dp: Float, context: Context): Int {
            // toInt truncates the result: 10dp at density 1.5 gives 15px, but 0.5dp gives 0.75,
            // which becomes 0.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
        }
    }
}
