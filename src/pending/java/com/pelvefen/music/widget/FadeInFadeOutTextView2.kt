/*
 * A text view that changes text with an alpha fade, out to invisible and then back in.
 * animateToText records the target text and starts the animation with a TextFadeListener bound to
 * this view.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.appcompat.widget.AppCompatTextView

import unnamed.Interpolators
import com.pelvefen.music.R
import unnamed.TextFadeListener

class FadeInFadeOutTextView2(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs, 0) {

    @JvmField
    var animationDuration = 250
    @JvmField
    var fadeAnimation: AlphaAnimation

    @JvmField
    var currentText: String? = null

    fun animateToText(text: String) {
        // Skips text equal to the recorded target so repeated calls don't restart the fade.
        if (TextUtils.equals(currentText, text))
            return
        clearAnimation()
        currentText = text

        fadeAnimation.setAnimationListener(TextFadeListener(this))

        startAnimation(fadeAnimation)
    }

    fun setTextToAnimate(text: String) =
        animateToText(text)

    init {
        // Load attributes
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.FadeInFadeOutTextView2)
        // Index 0 is the first attribute of the styleable; 250 ms stays if unset.
        animationDuration = a.getInt(
            0,
            animationDuration
        )
        a.recycle()

        // Get the fade-out animation
        fadeAnimation = AlphaAnimation(1.0f, 0.0f)
        fadeAnimation.setDuration(150)
        // One reversed repeat plays the fade back in, so 250 ms gives 500 ms in total.
        fadeAnimation.repeatCount = 1
        fadeAnimation.setRepeatMode(Animation.REVERSE)
        fadeAnimation.interpolator = Interpolators.LINEAR
        // Replaces the 150 ms set above.
        fadeAnimation.setDuration(animationDuration.toLong())
        fadeAnimation.interpolator = Interpolators.LINEAR
    }
}
