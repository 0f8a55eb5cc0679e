/*
 * Slides views vertically in and out of a scene without fading them. The distance comes from a
 * styled attribute and is 0 when the attribute is absent or the no-argument constructor is used.
 * Each callback returns a ValueAnimator whose listener writes translationY, with the motion taking
 * only part of the 0 to 1 progress, fixed at 0.35.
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

class Translate : Visibility {

    companion object {
        private const val DEFAULT_DURATION: Long = 400L
        private val interpolator: Interpolator = AnimationInterpolators.getInterpolator()
    }


    private var distance: Float = 0f

    constructor() {
        duration = DEFAULT_DURATION
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.Translate)
        distance = array.getDimension(0, 0f)
        array.recycle()

        // A negative duration from the attributes is replaced with the same 400 ms default that
        // the no-argument constructor sets.
        if (duration < 0) {
            duration = DEFAULT_DURATION
        }
    }

    override fun onAppear(sceneRoot: ViewGroup?, view: View?, startValues: TransitionValues?, endValues: TransitionValues?): Animator {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener { animation ->
            val translation = AnimationUtils.lerp(distance, 0f, 0.35f, 1f, animation.animatedValue as Float)
            view?.let {
                it.translationY = translation
            }
        }

        animator.interpolator = Translate.interpolator
        animator.duration = duration
        // Setting the start offset here keeps the view from showing at its final position before
        // the first update arrives.
        view?.let {
            it.translationY = distance
        }
        return animator
    }

    override fun onDisappear(sceneRoot: ViewGroup?, view: View?, startValues: TransitionValues?, endValues: TransitionValues?): Animator {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener { animation ->
            val translation = AnimationUtils.lerp(0f, distance, 0f, 0.35f, animation.animatedValue as Float)
            view?.let {
                it.translationY = translation
            }
        }

        animator.interpolator = Translate.interpolator
        animator.duration = duration
        return animator
    }
}
