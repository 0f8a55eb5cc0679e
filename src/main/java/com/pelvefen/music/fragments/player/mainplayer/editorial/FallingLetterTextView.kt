/*
 * Animates a text change by letting each character of the new text drop into place, staggered from
 * the first character to the last, instead of swapping the text at once. setText decides whether
 * to animate. When it does, it stores the new text as pending, pauses scrolling and starts a
 * ValueAnimator whose updates write elapsed and invalidate; FallingLetterListener is attached with
 * the letter phase length. showPendingText installs the pending text and sets textVisible. onDraw
 * runs the per-letter drawing only while the animator is running and textVisible is true, and
 * draws normally otherwise.
 */
package com.pelvefen.music.fragments.player.mainplayer.editorial

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.Layout
import android.util.AttributeSet
import android.widget.TextView
import com.pelvefen.music.widget.ScrollingTextView
import kotlin.math.max
import unnamed.FallingLetterListener
import unnamed.dpToPixels

class FallingLetterTextView(context: Context, attrs: AttributeSet?) :
    ScrollingTextView(context, attrs, 0) {

    /**
     * Height in pixels each letter falls from; its negative is also the top of the clip, so raised
     * letters stay visible.
     */
    val offsetPx = dpToPixels(4f, context)

    /**
     * Letter i starts falling i * 14 ms after the animation starts and then falls for 240 ms.
     */
    val letterDelay = 14L
    val letterDuration = 240L

    /**
     * Added after the letter phase to get totalDuration.
     */
    val fadeDuration = 130L

    var animator: ValueAnimator? = null
    /**
     * Milliseconds into the animation, taken from the animator's fraction times totalDuration;
     * onDraw derives every letter's progress from it.
     */
    var elapsed = 0L
    var totalDuration = 0L
    /**
     * Held from setText until showPendingText or detach hands it to the superclass.
     */
    var pendingText: CharSequence? = null
    var bufferType: TextView.BufferType = TextView.BufferType.NORMAL
    var textVisible = false
    /**
     * Text the letters are drawn from; only showPendingText writes it.
     */
    var currentText: String = ""
    /**
     * Reset to null in showPendingText so letterPositions are measured again for the new text.
     */
    var cachedLayout: Layout? = null
    /**
     * Has textLen + 1 entries, so letter i spans positions[i] to positions[i + 1].
     */
    var letterPositions: FloatArray = FloatArray(0)

    /**
     * Listeners are removed before cancel, so the cancelled animator reports nothing to the
     * listener added in setText.
     */
    fun cancelAnimation() {
        animator?.apply {
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
        }
        animator = null
    }

    fun showPendingText() {
        textVisible = true
        alpha = 1f
        currentText = pendingText?.toString() ?: ""
        cachedLayout = null
        super.setText(pendingText, bufferType)
        pendingText = null
    }

    /**
     * Applies any pending text at once so it is not lost when the view leaves the window, and
     * resets the alpha.
     */
    override fun onDetachedFromWindow() {
        cancelAnimation()

        pendingText?.let {
            super.setText(it, bufferType)
            pendingText = null
        }

        alpha = 1f
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val anim = animator
        if (anim == null || !anim.isRunning || !textVisible) {
            super.onDraw(canvas)
            return
        }

        // Animation is active and visible
        val oldText = currentText
        val layout = layout
        // Draws nothing this frame if the layout still holds shorter text than currentText,
        // because getPrimaryHorizontal would be asked for offsets past its end.
        if (oldText.isEmpty() || layout == null || layout.text.length < oldText.length) {
            return
        }

        updateScrollState()
        if (plainText && scrolling) {
            applyFadeShader(visualClipLeft)
        } else {
            paint.shader = null
        }

        val baseline = baseline.toFloat()
        val startX = compoundPaddingLeft.toFloat()
        val textLen = oldText.length
        val positions = when {
            // Offsets are rebuilt only when the layout object changes or the length differs, so
            // most frames reuse the array.
            cachedLayout !== layout || letterPositions.size != textLen + 1 -> {
                if (letterPositions.size != textLen + 1) letterPositions = FloatArray(textLen + 1)
                for (i in 0..textLen) letterPositions[i] = layout.getPrimaryHorizontal(i)
                cachedLayout = layout
                letterPositions
            }
            else -> letterPositions
        }

        // paint is shared with normal TextView drawing, so its alpha and color are restored at the
        // end.
        val origAlpha = paint.alpha
        val origColor = paint.color
        paint.color = currentTextColor
        val baseAlpha = Color.alpha(currentTextColor)
        // Reaches at least the font's lowest extent below the baseline so descenders are not cut.
        val drawBottom = max(height.toFloat(), baseline + paint.fontMetrics.bottom)
        val clipTop = -offsetPx
        val clipLeft = visualClipLeft
        val clipRight = visualClipRight

        canvas.save()
        canvas.clipRect(clipLeft, clipTop, clipRight, drawBottom)

        // Start times grow with i, so finished letters form a prefix. Example: at elapsed 300,
        // letter 4 has (300 - 56) / 240 ≈ 1.02 and is done, and letter 5 has (300 - 70) / 240 ≈
        // 0.96, so firstFalling is 5.
        var firstFalling = 0
        while (firstFalling < textLen &&
            ((elapsed - firstFalling.toLong() * letterDelay).toFloat() / letterDuration) >= 1f
        ) {
            firstFalling++
        }

        // Letters that have finished falling are drawn in one pass
        if (firstFalling > 0) {
            paint.alpha = baseAlpha
            canvas.save()
            // The clip ends at the boundary after the last finished letter, so drawing the whole
            // string shows only that prefix at full alpha.
            canvas.clipRect(startX, 0f, startX + positions[firstFalling], drawBottom)
            canvas.drawText(oldText, 0, textLen, startX, baseline, paint)
            canvas.restore()
        }

        // Letters still falling are clipped and offset one by one
        for (i in firstFalling until textLen) {
            val left = startX + positions[i]
            // In left-to-right text, later letters lie further right and are also hidden.
            if (left >= clipRight) break

            // Example: letter 3 at elapsed 162 has progress (162 - 42) / 240 = 0.5 and eased 1 -
            // 0.5² = 0.75. It sits offsetPx * 0.25 above its place, at 75 % of the base alpha.
            val elapsedLetter = (elapsed - i.toLong() * letterDelay).toFloat()
            val progress = (elapsedLetter / letterDuration)
            // If this letter has not started, no later letter has either.
            if (progress <= 0f) break

            val cenoProgress = if (progress > 1f) 1f else progress
            val remaining = 1f - cenoProgress
            // Quadratic ease-out: fast at first, slowing as the letter lands.
            val eased = 1f - remaining * remaining

            val translateY = clipTop * (1f - eased)
            val right = startX + positions[i + 1]

            paint.alpha = (baseAlpha * eased).toInt()

            canvas.save()
            // Clipping to this letter's span while drawing the full string shifted shows just this
            // one character raised.
            canvas.clipRect(left, clipTop, right, drawBottom)
            canvas.translate(0f, translateY)
            canvas.drawText(oldText, 0, textLen, startX, baseline, paint)
            canvas.restore()
        }

        canvas.restore()
        paint.alpha = origAlpha
        paint.color = origColor
    }

    /**
     * Animates only when attached and the old and new text are both non-empty and different. Any
     * other call cancels a running transition and sets the text directly.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        val oldText = getText()?.toString().orEmpty()
        val newText = text?.toString().orEmpty()

        val canAnimate = isAttachedToWindow && !(oldText.isEmpty() || newText.isEmpty() || oldText == newText)

        if (!canAnimate) {
            cancelAnimation()
            pendingText = null
            textVisible = true
            alpha = 1f
            // Unpause when not animating
            scrollPaused = false
            super.setText(text, type)
            return
        }

        pendingText = text
        bufferType = type
        val textLen = newText.length

        cancelAnimation()
        textVisible = false;
        // Pause while fading in or animating
        scrollPaused = true

        // Example: a 10-character text gives 240 + 14 * 10 = 380 ms for the letters and 510 ms in
        // total.
        val calculatedDuration = letterDuration + (letterDelay * textLen)
        totalDuration = calculatedDuration + fadeDuration

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = this@FallingLetterTextView.totalDuration
            addUpdateListener {
                elapsed = (it.animatedValue as Float * this@FallingLetterTextView.totalDuration).toLong()
                invalidate()
            }

            addListener(FallingLetterListener(this@FallingLetterTextView, calculatedDuration))
            start()
        }
    }
}
