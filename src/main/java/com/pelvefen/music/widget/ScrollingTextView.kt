/*
 * Draws single-line text that, when wider than its visible area, scrolls continuously in a loop
 * along its paragraph direction. After a gap it draws a second copy of the line, so the text wraps
 * around without a jump. Each draw first refreshes cached layout metrics, and those decide whether
 * scrolling is needed and where it starts. A runnable posted on each animation frame then derives
 * the offset from elapsed time and moves the view's scroll position. Text without character styles
 * fades at its edges through a gradient shader on the text paint, while styled text is drawn into
 * a layer masked with a DST_IN gradient.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.os.SystemClock
import android.text.Layout
import android.text.Spanned
import android.text.style.CharacterStyle
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.math.MathUtils
import unnamed.ViewHelpers
import kotlin.math.min
import kotlin.math.roundToInt

open class ScrollingTextView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet?,
	defStyleAttr: Int = 0,
) : MaxSizeTextView(context, attrs, 0) {

	/**
	 * Width reserved at the start edge that the text scrolls under; scrollAreaWidth is the
	 * available width minus this. Before any layout has been measured the setter only stores the
	 * value, since the metrics it adjusts are not there yet.
	 */
	var contentInsetStart = 0f
		set(value) {
			if (field == value) return
			field = value
			if (cachedLayout == null) return
			updateScrollState()
			invalidate()
		}

	/**
	 * Layout and content width measured last time; updateLayoutMetrics skips its work while both
	 * still match, and onTextChanged clears cachedLayout to force a new measurement.
	 */
	private var cachedLayout: Layout? = null
	private var lastWidth = -1
	private var lineWidth = 0f
	private var availableWidth = 0f
	private var scrollAreaWidth = 0f
	private var scrollDirection = 1
	private var lineStartX = 0f
	private var scrollTarget = 0
	/**
	 * Distance travelled within the current loop, from 0 up to lineWidth + scrollSpacing; scrollX
	 * is scrollTarget plus this value, signed by scrollDirection.
	 */
	private var scrollOffset = 0f
	private var scrollDuration = MIN_SCROLL_LOOP_DURATION_MS
	private var animationStartMillis = 0L
	/**
	 * Set when the text no longer needs to scroll but is partway through a loop; scrolling stays
	 * on rather than snapping back, and while the flag is set updateScrollState leaves scrolling
	 * unchanged.
	 */
	private var resetPending = false
	private var fadeGradient: LinearGradient? = null
	private var edgeShader: LinearGradient? = null
	private var fadePaint: Paint? = null
	private var lastTextColor = 0
	private var lastScrollArea = 0f
	/**
	 * False when the text carries CharacterStyle spans; the edges are then faded by masking a
	 * layer instead of by a shader on the text paint.
	 */
	protected var plainText = true
	private val shaderMatrix = Matrix()
	private val fadeMatrix = Matrix()

	private val fadeWidth: Float = ViewHelpers.dpToPixels(SCROLL_FADE_WIDTH_DP, context)

	/**
	 * Reposts itself on every frame while scrolling and not paused, so the chain ends once either
	 * changes. The offset is the position within the current loop: with scrollDuration 1600 and
	 * 2000 ms elapsed, loopIndex is 1 and 400 ms remain, so the offset is a quarter of lineWidth +
	 * scrollSpacing.
	 */
	private val scrollRunnable: Runnable = Runnable {
		if (!scrollPaused && scrolling) {
			val now = SystemClock.uptimeMillis()
			if (now >= animationStartMillis) {
				val elapsed = now - animationStartMillis
				val loopIndex = (elapsed / scrollDuration).toInt()
				scrollOffset = (elapsed - loopIndex * scrollDuration).toFloat() / scrollDuration * (lineWidth + scrollSpacing)
				applyFadeShader(scrollX.toFloat())
				applyScrollOffset()
				invalidate()
			}
			postOnAnimation(scrollRunnable)
		}
	}

	var scrollPaused = false
		set(value) {
			if (field == value) return
			field = value
			if (value) {
				removeCallbacks(scrollRunnable)
				// Zero marks the loop as not started, which lets scheduleScrollIfNeeded record a
				// fresh start time on resume.
				animationStartMillis = 0
			} else {
				restartScroll()
			}
		}

	init {
		setSingleLine()
		ellipsize = null
		isHorizontalFadingEdgeEnabled = false
	}

	private fun applyScrollOffset() {
		scrollTo((scrollTarget + scrollOffset * scrollDirection).roundToInt(), 0)
	}

	private fun updateLayoutMetrics() {
		val lyt = layout
		if (lyt == null) {
			scrolling = false
			return
		}
		val width = width - compoundPaddingLeft - compoundPaddingRight
		if (cachedLayout === lyt && lastWidth == width) return

		cachedLayout = lyt
		lastWidth = width
		lineWidth = lyt.getLineWidth(0)
		availableWidth = width.toFloat()
		// A paragraph direction of -1 means right-to-left, so offsets are applied negatively from
		// the line's right end.
		scrollDirection = if (lyt.getParagraphDirection(0) == -1) -1 else 1
		// For right-to-left text the window starts flush with the line's right edge: getLineRight
		// 500 and availableWidth 300 give lineStartX 200.
		lineStartX = if (scrollDirection < 0) lyt.getLineRight(0) - availableWidth else lyt.getLineLeft(0)
		scrollOffset = 0f
		scrollDuration = MIN_SCROLL_LOOP_DURATION_MS
		resetPending = false
		updateScrollState()
	}

	protected var scrolling = false

	private val startGapPx: Float = ViewHelpers.dpToPixels(SCROLL_START_GAP_DP, context)

	private val scrollSpacing: Float = ViewHelpers.dpToPixels(SCROLL_SPACING_DP, context)

	protected fun updateScrollState() {
		scrollAreaWidth = availableWidth - contentInsetStart
		val edgeStart = if (scrollDirection < 0) insetRightPx else -insetLeftPx
		scrollTarget = (lineStartX + edgeStart).roundToInt()
		// A line that overflows the scroll area by half a pixel or less does not scroll.
		val shouldScroll = lineWidth > scrollAreaWidth + 0.5f
		if (shouldScroll && resetPending) {
			resetPending = false
		} else if (shouldScroll != scrolling && !resetPending) {
			scrolling = shouldScroll
			// When the text now fits but is mid-loop, scrolling continues under resetPending. The
			// loop is stopped and the fade shader removed only when the offset is already near
			// zero.
			if (!scrolling) {
				if (scrollOffset > 0.5f) {
					scrolling = true
					resetPending = true
					scheduleScrollIfNeeded()
				} else {
					paint.shader = null
					removeCallbacks(scrollRunnable)
					animationStartMillis = 0
					scrollOffset = 0f
					scrollDuration = MIN_SCROLL_LOOP_DURATION_MS
				}
			}
		}
		applyScrollOffset()
	}

	private fun restartScroll() {
		// Skipped while the superclass constructor runs, because this class's fields, including
		// the runnable, are not yet initialized then.
		if (!initialized) return
		removeCallbacks(scrollRunnable)
		animationStartMillis = 0
		resetPending = false
		scrollOffset = 0f
		scrollDuration = MIN_SCROLL_LOOP_DURATION_MS
		paint.shader = null
		applyScrollOffset()
		invalidate()
		scheduleScrollIfNeeded()
	}

	private fun scheduleScrollIfNeeded() {
		// A non-zero animationStartMillis means a frame loop is already posted, so a run is
		// started at most once until it is reset.
		if (!scrollPaused && scrolling && isAttachedToWindow && animationStartMillis == 0L) {
			animationStartMillis = SystemClock.uptimeMillis()
			postOnAnimation(scrollRunnable)
		}
	}

	private val insetLeftPx: Float
		get() = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) 0f else contentInsetStart

	private val insetRightPx: Float
		get() = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) contentInsetStart else 0f

	protected fun applyFadeShader(scrollX: Float) {
		val textColor = currentTextColor
		val fadeWidth = fadeWidth
		var shader = edgeShader

		// The unit-width gradient is rebuilt only when the text color or the scroll area width
		// changes. Its inner stops sit one fade width from each end: a 48 px fade over 480 px puts
		// them at 0.1 and 0.9. The clamp to 0.01–0.49 keeps the two stops from crossing.
		if (shader == null || lastTextColor != textColor || lastScrollArea != scrollAreaWidth) {
			val stopOffset = MathUtils.clamp(fadeWidth / scrollAreaWidth, 0.01f, 0.49f)
			// Same RGB with zero alpha, so the fade goes from invisible to the text color without
			// tinting it.
			val transparentTextColor = textColor and 0x00FFFFFF
			shader = LinearGradient(
				0f,
				0f,
				1f,
				0f,
				intArrayOf(transparentTextColor, textColor, textColor, transparentTextColor),
				floatArrayOf(0f, stopOffset, 1f - stopOffset, 1f),
				Shader.TileMode.CLAMP,
			)
			edgeShader = shader
			lastTextColor = textColor
			lastScrollArea = scrollAreaWidth
		}
		// startFade is how far, in fade widths, the offset is from either loop boundary. At offset
		// 0 it is 0, so the gradient extends one fade width past the line's start edge and that
		// edge shows no fade. From one fade width onward the whole fade lies inside the area.
		val startFade = min(scrollOffset / fadeWidth, (lineWidth + scrollSpacing - scrollOffset) / fadeWidth)
		val offset = (1f - MathUtils.clamp(startFade, 0f, 1f)) * fadeWidth
		val start = if (scrollDirection >= 0) -offset else 0f
		val end = scrollAreaWidth + if (scrollDirection >= 0) 0f else offset
		val scaleX = end - start
		shaderMatrix.setScale(scaleX, 1f)
		// Maps the gradient's 0..1 x range onto scrollX + start through scrollX + end in canvas
		// coordinates.
		shaderMatrix.postTranslate(scrollX + start, 0f)
		shader.setLocalMatrix(shaderMatrix)
		if (paint.shader !== shader) {
			paint.shader = shader
		}
	}

	/**
	 * Canvas-space bounds of the visible scroll area; they include scrollX because the view's
	 * canvas is already translated by the scroll position while drawing.
	 */
	val visualClipLeft: Float
		get() = scrollX.toFloat() + compoundPaddingLeft + insetLeftPx

	val visualClipRight: Float
		get() = visualClipLeft + scrollAreaWidth

	override fun onDetachedFromWindow() {
		removeCallbacks(scrollRunnable)
		animationStartMillis = 0
		super.onDetachedFromWindow()
	}

	override fun onDraw(canvas: Canvas) {
		updateLayoutMetrics()
		val lyt = layout
		if (!scrolling || lyt == null) {
			super.onDraw(canvas)
			return
		}
		scheduleScrollIfNeeded()
		val clipLeft = visualClipLeft
		val clipRight = visualClipRight
		// The copy is needed once the visible window runs past the end of line plus gap: with
		// lineWidth 300, spacing 144 and area 200, that is from offset 244 on.
		val loop = scrollOffset + scrollAreaWidth > lineWidth + scrollSpacing
		val loopShift = if (loop) scrollDirection * (lineWidth + scrollSpacing) else 0f
		// For plain text, count restores a plain save; for styled text, it restores a layer that
		// the fade rectangles below mask.
		val count = if (plainText) {
			applyFadeShader(scrollX.toFloat() + insetLeftPx)
			canvas.save()
		} else {
			canvas.saveLayer(clipLeft, 0f, clipRight, height.toFloat(), null)
		}
		if (contentInsetStart > 0f) {
			canvas.clipRect(clipLeft, 0f, clipRight, height.toFloat())
		}
		super.onDraw(canvas)
		if (loopShift != 0f) {
			// The copy is drawn shifted by loopShift, so the shader is moved back by the same
			// amount to stay fixed over the visible area.
			if (plainText) applyFadeShader(scrollX.toFloat() + insetLeftPx - loopShift)
			canvas.save()
			canvas.clipRect(clipLeft, 0f, clipRight, height.toFloat())
			// Places the copy the way the layout is placed: after compound padding plus one loop
			// horizontally, and below extended top padding plus a gravity offset vertically. A 60
			// px text height with a 40 px layout centered gives an offset of 10.
			val clonedX = compoundPaddingLeft + loopShift
			val baseline = extendedPaddingTop.toFloat()
			val gravity = gravity and Gravity.VERTICAL_GRAVITY_MASK
			val verticalOffset = if (gravity != Gravity.TOP) {
				val textHeight = height - compoundPaddingTop - compoundPaddingBottom
				val layoutHeight = lyt.height
				if (layoutHeight < textHeight) {
					if (gravity == Gravity.BOTTOM) textHeight - layoutHeight else (textHeight - layoutHeight) shr 1
				} else 0
			} else 0
			canvas.translate(clonedX, baseline + verticalOffset)
			lyt.draw(canvas)
			canvas.restore()
		}
		if (!plainText) {
			// Transparent-to-opaque mask created once; with DST_IN, layer pixels survive only in
			// proportion to the mask's alpha.
			var fade = fadeGradient
			if (fade == null) {
				fade = LinearGradient(
					0f,
					0f,
					1f,
					0f,
					Color.TRANSPARENT,
					-0x1000000,
					Shader.TileMode.CLAMP,
				)
				fadeGradient = fade
				fadePaint = Paint().apply {
					shader = fade
					xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
				}
			}
			val paint = fadePaint
			if (paint != null) {
				val fadePos = min(scrollOffset / fadeWidth, (lineWidth + scrollSpacing - scrollOffset) / fadeWidth)
				val scale = MathUtils.clamp(fadePos, 0f, 1f)
				// Only the edge the text scrolls out from varies with the offset; the other edge
				// always keeps a full fade width.
				val startFade = if (scrollDirection < 0) 1f else scale
				val endFade = if (scrollDirection >= 0) 1f else scale
				val startWidth = fadeWidth * startFade
				val endWidth = fadeWidth * endFade
				if (startWidth > 0.5f) {
					fadeMatrix.setScale(startWidth, 1f)
					fadeMatrix.postTranslate(clipLeft, 0f)
					fade.setLocalMatrix(fadeMatrix)
					canvas.drawRect(clipLeft, 0f, clipLeft + startWidth, height.toFloat(), paint)
				}
				if (endWidth > 0.5f) {
					// The negative scale mirrors the gradient so it is transparent at clipRight
					// and opaque inward.
					fadeMatrix.setScale(-endWidth, 1f)
					fadeMatrix.postTranslate(clipRight, 0f)
					fade.setLocalMatrix(fadeMatrix)
					canvas.drawRect(clipRight - endWidth, 0f, clipRight, height.toFloat(), paint)
				}
			}
		}
		canvas.restoreToCount(count)
	}

	final override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter)
		if (!initialized) return
		// Any CharacterStyle span makes the text non-plain; text that is not Spanned counts as
		// plain.
		val plain = if (text is Spanned) text.getSpans(0, text.length, CharacterStyle::class.java).isEmpty() else true
		plainText = plain
		// Styled text is faded through the layer instead, so a leftover fade shader is removed
		// from the paint.
		if (!plain) paint.shader = null
		cachedLayout = null
		restartScroll()
	}

	// Set last, so text callbacks made while the super constructor runs are ignored.
	private val initialized = true

	companion object {
		private const val MIN_SCROLL_LOOP_DURATION_MS = 1600L
		private const val SCROLL_FADE_WIDTH_DP = 16f
		private const val SCROLL_SPACING_DP = 48f
		private const val SCROLL_START_GAP_DP = 40f
	}
}
