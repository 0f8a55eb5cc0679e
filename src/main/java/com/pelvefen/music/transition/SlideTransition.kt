/*
 * Animates views entering or leaving a scene by sliding them along one axis while fading them.
 * onAppear and onDisappear each build a ValueAnimator over 0 to 1. Its update listener turns the
 * progress into alpha and a translation, using the direction, distance and distanceFraction
 * fields, which the XML constructor fills from styled attributes or callers set directly. FORWARD
 * and BACKWARD move translationX, UPWARD and DOWNWARD move translationY, and the sign of the
 * offset decides which side the view comes from or leaves toward.
 */
package com.pelvefen.music.transition

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.transition.TransitionValues
import android.transition.Visibility
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import com.pelvefen.music.R
import com.pelvefen.music.widget.AnimationInterpolators
import com.google.android.material.animation.AnimationUtils

class SlideTransition : Visibility {

    companion object {
        private val interpolator: Interpolator = AnimationInterpolators.getInterpolator()
    }

    enum class Direction(val value: Int) {
        FORWARD(1),
        BACKWARD(-1),
        UPWARD(2),
        DOWNWARD(-2),
    }

    /**
     * Values that match no entry, such as 0 or 3, fall back to FORWARD rather than failing.
     */
    fun directionOf(value: Int): Direction {
        return Direction.values().find { it.value == value } ?: Direction.FORWARD
    }

    // Forward and upward slides move in the positive direction, the others in the negative one.
    private fun signOf(direction: Direction): Int {
        return when (direction) {
            Direction.FORWARD, Direction.UPWARD -> 1
            else -> -1
        }
    }

    var direction: Direction = Direction.FORWARD
    var distanceFraction: Float = 0.35f
    var distance: Float = 0f

    /**
     * Passing null attributes makes every styled attribute below take its default.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Indices 0 to 2 follow the order of R.styleable.SlideTransition. Each default applies
        // when its attribute is absent.
        val array = context.obtainStyledAttributes(attrs, R.styleable.SlideTransition)
        direction = directionOf(array.getInt(0, Direction.FORWARD.value))
        distance = array.getDimension(1, 0f)
        distanceFraction = array.getFloat(2, 0.35f)
        // A negative duration is replaced with 400 ms before it is handed to the animators.
        if (duration < 0) {
            duration = 400L
        }
        array.recycle()
    }


    override fun onAppear(sceneRoot: ViewGroup?, view: View?, startValues: TransitionValues?, endValues: TransitionValues?): Animator {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener { animation ->
            view?.let {
                // lerp holds alpha at 0 until progress reaches distanceFraction, then ramps it to
                // 1. With 0.35, a progress of 0.675 gives alpha 0.5 and an offset of half the
                // distance.
                it.alpha = AnimationUtils.lerp(0f, 1f, distanceFraction, 1f, animation.animatedValue as Float)
            }
            val offset = AnimationUtils.lerp(distance, 0f, distanceFraction, 1f, animation.animatedValue as Float)
            // The appearing view starts on the side given by the direction's sign. For example,
            // FORWARD with distance 100 starts at translationX 100 and ends at 0.
            val transition = offset * signOf(direction)
            view?.let {
                if (direction == Direction.FORWARD || direction == Direction.BACKWARD) {
                    it.translationX = transition
                } else {
                    it.translationY = transition
                }
            }
        }
        animator.interpolator = SlideTransition.interpolator
        animator.duration = duration
        return animator
    }

    override fun onDisappear(sceneRoot: ViewGroup?, view: View?, startValues: TransitionValues?, endValues: TransitionValues?): Animator {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener { anim ->
            view?.let {
                // Disappearing reverses the timing: the fade and slide finish by distanceFraction,
                // and after that the view stays at alpha 0 and the full offset.
                it.alpha = AnimationUtils.lerp(1f, 0f, 0f, distanceFraction, anim.animatedValue as Float)
            }
            val offset = AnimationUtils.lerp(0f, distance, 0f, distanceFraction, anim.animatedValue as Float)
            // The negated sign sends the view out on the side opposite to where onAppear brings it
            // in, so FORWARD exits toward negative X.
            val transition = offset * -signOf(direction)
            view?.let {
                if (direction == Direction.FORWARD || direction == Direction.BACKWARD) {
                    it.translationX = transition
                } else {
                    it.translationY = transition
                }
            }
        }
        animator.interpolator = SlideTransition.interpolator
        animator.duration = duration
        return animator
    }
}
