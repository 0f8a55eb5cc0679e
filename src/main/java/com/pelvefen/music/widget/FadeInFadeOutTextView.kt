/*
 * A text view that changes text with a fade. It fades to transparent and back once, using a
 * duration read from attribute index 0, 250 ms by default. setTextToAnimate ignores equal text,
 * stores the new text in currentText and starts the fade with a FadeListener bound to this view.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatTextView
import unnamed.FadeListener
import unnamed.Interpolators
import com.pelvefen.music.R

class FadeInFadeOutTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
  var currentText: String? = null
  private val fadeAnimation: AlphaAnimation

  init {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.fadeInFadeOutAttrs)
    val duration = typedArray.getInt(0, 250)
    typedArray.recycle()
    fadeAnimation = AlphaAnimation(1f, 0f).apply {
      // The 150 ms set here is overwritten below. Each half of the fade lasts the attribute
      // duration, so the default full cycle is 500 ms.
      this.duration = 150L
      repeatCount = 1
      repeatMode = Animation.REVERSE
      interpolator = Interpolators.linear
      this.duration = duration.toLong()
      interpolator = Interpolators.linear
    }
  }

  fun setTextToAnimate(newText: String) {
    if (TextUtils.equals(currentText, newText)) {
      return
    }
    // This stops any running fade, so the new one starts from full opacity.
    clearAnimation()
    currentText = newText
    fadeAnimation.setAnimationListener(FadeListener(this))
    startAnimation(fadeAnimation)
  }
}
