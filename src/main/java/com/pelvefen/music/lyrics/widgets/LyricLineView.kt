/*
 * Shows one lyric line as spanned text with a whole-line span and one span per word, each tracked
 * by a SpanState in spanStates. setLyricLine resets everything and rebuilds the spans.
 * setCurrentProgress then picks the word reached by the playback time, retargets every span's
 * alpha around it and animates that word over its duration. setCurrent(false) fades the line out
 * from the alphas held at that moment.
 */
package com.pelvefen.music.lyrics.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.pelvefen.music.models.LyricLine
import com.pelvefen.music.models.LyricWord

import java.util.HashMap

import unnamed.LyricAlphaListener
import unnamed.SpanInterpolators
import unnamed.SpanState
import unnamed.SungSpan
import unnamed.UnsungSpan

class LyricLineView(context: Context, attributeSet: AttributeSet) :
    AppCompatTextView(context, attributeSet, 0) {

    /**
     * Rebuilt on each text change; if two words share a start index, only the later one's state is
     * kept here, while both spans stay on the text.
     */
    val spanStates = HashMap<Int, SpanState>()

    @JvmField
    var lyricLine: LyricLine? = null

    var fadeAnimator: ValueAnimator? = null
    var wordAnimator: ValueAnimator? = null
    /**
     * The word last animated; setCurrentProgress skips an unchanged result, and setCurrent clears
     * it so the next progress call restarts the word animation.
     */
    var currentWord: LyricWord? = null

    val unsungAlpha = 0.18f
    val sungAlpha = 0.8f

    fun setLyricLine(line: LyricLine) {
        spanStates.clear()
        wordAnimator?.cancel()
        fadeAnimator?.cancel()
        currentWord = null
        lyricLine = null
        text = null

        // lyricLine must be set before setSpannedText, which reads its words to lay the per-word
        // spans.
        lyricLine = line
        setSpannedText(line.line)
    }

    private fun setSpannedText(text: CharSequence) {
        spanStates.clear()
        val editable = SpannableString.valueOf(text)
        // Type 0 covers the whole line (key -1), type 1 a single word (key = its start index)
        spanStates[-1] = SpanState(0, unsungAlpha)
        editable.setSpan(spanStates.getValue(-1).createSpan(), 0, editable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        lyricLine?.words?.forEach {
            val start = it.startIndex
            val end = it.startIndex + it.word.length
            spanStates[start] = SpanState(1, unsungAlpha)
            editable.setSpan(spanStates.getValue(start).createSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        setText(editable, TextView.BufferType.NORMAL)
    }

    fun setCurrent(isCurrent: Boolean) {
        if (text == null) return
        fadeAnimator?.cancel()
        currentWord = null

        if (!isCurrent) {
            wordAnimator?.cancel()
            // Captures each span's alpha right now, so the fade starts where the word animation
            // left off.
            val fromValues = spanStates.mapValues {
                when (it.value.type) {
                    0 -> (it.value.span as SungSpan).alpha
                    else -> (it.value.span as UnsungSpan).alpha
                }
            }
            fadeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener(LyricAlphaListener(this@LyricLineView, 4, fromValues))
                duration = 350L
                interpolator = SpanInterpolators.accelerate
                start()
            }
        }
    }

    fun setCurrentProgress(progress: Int) {
        var target: LyricWord? = null

        if (progress != -1) {
            // A line with an empty word list gets one synthetic word built from the whole text; a
            // null list yields no word.
            target = if (lyricLine?.words.let { it != null && it.isEmpty() }) {
                LyricWord(0, text.toString(), -1, 200)
            } else {
                // Latest word already started: with timestamps 0, 500 and 900, progress 700 gives
                // the 500 word.
                lyricLine?.words?.findLast { it.timestamp.toInt() <= progress }
            }
        }

        if (currentWord == target || target == null) return

        currentWord = target
        val start = currentWord!!.startIndex
        val entry = spanStates[start] ?: return

        wordAnimator?.cancel()
        // Spans before the current word head to sungAlpha and the rest to unsungAlpha; the
        // whole-line key -1 is below any start of 0 or more, so it counts as sung. With start 6,
        // keys -1 and 0 get 0.8 and keys 6 and 12 get 0.18.
        spanStates.forEach { (key, value) ->
            value.setAlpha(-1f)
            value.setAlphaTo(if (key < start) sungAlpha else unsungAlpha)
        }

        wordAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(LyricAlphaListener(entry, 3, this@LyricLineView))
            duration = (currentWord!!.endTime - currentWord!!.timestamp).toLong()
            interpolator = SpanInterpolators.linear
            start()
        }
    }
}
