/*
 * Animates a loading label by showing baseText followed by zero to three dots, changing every 500
 * ms. The view is itself the Runnable posted on dotsHandler. resetAnimation clears pending posts
 * and starts a fresh cycle on attach, on text changes and when the view becomes visible, while
 * detaching or hiding removes the pending post.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import unnamed.CamMath

class LoadingDotsTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs), Runnable {
    var baseText: String = text.toString()
        private set(value) {
            field = value
        }
    private val DOT_COUNT = 4
    var dotIndex = 0
    var dotsHandler: Handler? = null

    fun resetAnimation() {
        if (handler == null) {
            dotsHandler = Handler()
        }
        dotIndex = 0
        if (dotsHandler != null) {
            // Clearing first keeps at most one pending post, so repeated resets never double the
            // tick rate.
            dotsHandler!!.removeCallbacks(this)
            if (visibility == VISIBLE && isAttachedToWindow) {
                dotsHandler!!.postDelayed(this, 500)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resetAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (dotsHandler != null) {
            dotsHandler!!.removeCallbacks(this)
        }
    }

    override fun run() {
        val text = baseText
        // Cycles through 0, 1, 2 and 3 dots, so the fifth tick shows none again.
        val dotCount = dotIndex++ % DOT_COUNT
        var dots = ""
        for (count in 0 until dotCount) {
            dots = CamMath.concat(dots, ".")
        }
        // Calls the superclass setText so this view's override does not reset the counter on every
        // tick.
        super.setText(CamMath.concat(text, dots), null)
        if (dotsHandler != null) {
            dotsHandler!!.postDelayed(this, 500)
        }
    }

    override fun setText(sequence: CharSequence?, bufferType: TextView.BufferType?) {
        super.setText(sequence, bufferType)
        resetAnimation()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            resetAnimation()
        } else if (dotsHandler != null) {
            dotsHandler!!.removeCallbacks(this)
        }
    }
}
