package com.pelvefen.music.widget

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

// Curves shared by the view transitions.
object AnimationInterpolators {
    private val standard: Interpolator = FastOutSlowInInterpolator()
    private val linear: Interpolator = LinearInterpolator()

    @JvmStatic fun getInterpolator(): Interpolator = standard

    @JvmStatic fun interpolator(): Interpolator = standard

    @JvmStatic fun flipInterpolator(): Interpolator = standard

    @JvmStatic fun fadeInterpolator(): Interpolator = linear
}
