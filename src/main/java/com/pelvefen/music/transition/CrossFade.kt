package com.pelvefen.music.transition

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.transition.TransitionValues
import android.transition.Visibility
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.material.animation.AnimationUtils

class CrossFade : Visibility {

    constructor() {
        duration = DURATION_MS
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Keep a duration given through attributes; otherwise use the default.
        if (duration < 0) {
            duration = DURATION_MS
        }
    }

    override fun onAppear(
        sceneRoot: ViewGroup?,
        view: View?,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {

        // Both directions animate 0 to 1; the endpoints passed to the curve set fade-in or
        // fade-out.
        return ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            addUpdateListener {
                // A null view skips updates, but the animator still runs for its duration.
                if (view != null) {
                    // Map the animated fraction to the view's alpha.
                    val value = it.animatedValue as Float
                    view.alpha = AnimationUtils.lerp(0.0f, 1.0f, 0.35f, 1.0f, value)
                }
            }
            interpolator = FastOutSlowInInterpolator()
            // Copies the transition's duration so the animator and the transition end together.
            duration = this@CrossFade.duration
        }
    }

    override fun onDisappear(
        sceneRoot: ViewGroup?,
        view: View?,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {

        return ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            addUpdateListener {
                if (view != null) {
                    // Map the animated fraction to the view's alpha.
                    val value = it.animatedValue as Float
                    view.alpha = AnimationUtils.lerp(1.0f, 0.0f, 0.0f, 0.35f, value)
                }
            }
            // The view is hidden by its visibility once the fade ends; full alpha is given back so it
            // shows when made visible again.
            doOnEnd { view?.alpha = 1.0f }
            interpolator = FastOutSlowInInterpolator()
            duration = this@CrossFade.duration
        }
    }

    companion object {
        private const val DURATION_MS = 400L
    }
}
