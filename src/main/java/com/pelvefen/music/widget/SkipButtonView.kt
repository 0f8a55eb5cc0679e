/*
 * Draws a skip control made of an arrow shape and a bar, defined in a 24-unit space and scaled
 * into the view's padded square, with the shapes chosen by direction. startAnimation runs a linear
 * animator whose value slides the arrow sideways while a second copy slides in from the other
 * side. The requested duration also sets how strongly both arrow copies are stretched and dimmed.
 * Geometry is recomputed on size or direction changes, and onDraw reads the cached scaled paths
 * and center.
 */
package com.pelvefen.music.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.math.MathUtils
import unnamed.ScrollState
import unnamed.SkipDirection
import com.pelvefen.music.R
import kotlin.math.min
import kotlin.math.roundToInt
import androidx.core.graphics.PathParser

/**
 * Draws the animated "skip to next" and "skip to previous" controls.
 */
class SkipButtonView constructor(context: Context, attrs: AttributeSet?) : View(context, attrs, 0, 0) {
	private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		style = Paint.Style.FILL
	}
	private val shapeHelper = ScrollState(1)
	private val arrowPath = Path()
	private val barPath = Path()
	private val arrowScaled = Path()
	private val barScaled = Path()
	private val matrix = Matrix()
	private val bounds = RectF()

	private var animator: ValueAnimator? = null
	private var fractionAnimator: ValueAnimator? = null
	private var animationPending = false

	private var size = 0f
	private var offsetX = 0f
	private var offsetY = 0f
	private var centerX = 0f
	private var centerY = 0f

	private var wrapFraction = 0f

	private var animationFraction = 0f

	var direction = SkipDirection.PREVIOUS
		set(value) {
			if (field == value) return
			field = value
			updatePaths()
			updateGeometry()
			invalidate()
		}

	init {
		val typedArray = context.obtainStyledAttributes(
			attrs,
			R.styleable.skipButtonAttrs,
			0,
			0
		)
		// The attribute indexes SkipDirection entries. If it selects the initial PREVIOUS, the
		// setter returns early, which is why the paths are built explicitly below.
		direction = SkipDirection.entries[typedArray.getInt(1, DEFAULT_STATE)]
		paint.color = typedArray.getColor(0, -0x1)
		typedArray.recycle()
		updatePaths()
	}

	fun startAnimation(durationMs: Long) {
		fractionAnimator?.cancel()
		animator?.cancel()
		// Shorter durations distort more: 320 ms or longer gives 0, 195 ms gives 0.5, and 70 ms or
		// shorter gives 1. This is assigned after the cancels because cancelling fires the end
		// listener, which zeroes this field.
		animationFraction = MathUtils.clamp((320L - durationMs).toFloat() / 250.0f, 0.0f, 1.0f)
		// The slide lasts at least 60 ms.
		val delay = if (durationMs < 60L) 60L else durationMs
		startAnimator(delay, LinearInterpolator())
	}

	private fun updateGeometry() {
		val width = width - paddingLeft - paddingRight
		val height = height - paddingTop - paddingBottom
		if (width <= 0 || height <= 0) {
			size = 0.0f
			return
		}
		// The 24-unit shapes are scaled to the largest square that fits the content area and
		// centered in it: 100×60 content gives size 60, scale 2.5 and a 20 px horizontal offset.
		size = min(width, height).toFloat()
		val scale = size / 24.0f
		offsetX = paddingLeft + (width - size) / 2f
		offsetY = paddingTop + (height - size) / 2f

		matrix.setScale(scale, scale)
		matrix.postTranslate(offsetX, offsetY)
		arrowScaled.set(arrowPath)
		arrowScaled.transform(matrix)
		barScaled.set(barPath)
		barScaled.transform(matrix)
		// The bounds of the scaled arrow give the pivot that onDraw stretches around.
		arrowScaled.computeBounds(bounds, true)
		centerX = bounds.centerX()
		centerY = bounds.centerY()
	}

	private fun updatePaths() {
		val arrowData = if (direction == SkipDirection.NEXT) {
			"M6.8,5.74 L15.5,10.9 V13.1 L6.8,18.26 A1.5,1.5 0 0 1 4.5,17 V7 A1.5,1.5 0 0 1 6.8,5.74 Z"
		} else {
			"M17.2,5.74 L8.5,10.9 V13.1 L17.2,18.26 A1.5,1.5 0 0 0 19.5,17 V7 A1.5,1.5 0 0 0 17.2,5.74 Z"
		}
		val barData = if (direction == SkipDirection.NEXT) {
			"M15.5,7.5 A1.5,1.5 0 0 1 18.5,7.5 V16.5 A1.5,1.5 0 0 1 15.5,16.5 Z"
		} else {
			"M5.5,7.5 A1.5,1.5 0 0 1 8.5,7.5 V16.5 A1.5,1.5 0 0 1 5.5,16.5 Z"
		}
		arrowPath.set(PathParser.createPathFromPathData(arrowData))
		barPath.set(PathParser.createPathFromPathData(barData))
	}

	private fun startAnimator(delay: Long, interpolator: TimeInterpolator) {
		animator?.cancel()
		val animator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
			setDuration(delay)
			setInterpolator(interpolator)
			addUpdateListener {
				wrapFraction = it.animatedValue as Float
				invalidate()
			}
			addListener(object : AnimatorListenerAdapter() {
				// Cancelling also ends the animation, so this resets all animation state and the
				// next draw shows the resting arrow.
				override fun onAnimationEnd(animation: Animator) {
					wrapFraction = 0f
					animationFraction = 0f
					animationPending = false
				}
			})
			addListener(object : AnimatorListenerAdapter() {
				override fun onAnimationEnd(animation: Animator) {
					this@SkipButtonView.animator = null
				}
			})
		}
		animator.start()
		this.animator = animator
	}

	var color: Int
		get() = paint.color
		set(value) {
			if (paint.color == value) return
			paint.color = value
			invalidate()
		}

	override fun onDetachedFromWindow() {
		// Cancelling fires the end listeners, so animation state is reset before detaching.
		animator?.cancel()
		animator = null
		fractionAnimator?.cancel()
		fractionAnimator = null
		super.onDetachedFromWindow()
	}

	override fun onDraw(canvas: Canvas) {
		// Nothing is drawn until updateGeometry has seen a positive content area.
		if (size <= 0.0f) return
		val unitSize = size / 24.0f
		canvas.save()
		// Arrow copies are clipped to a horizontal span, up to 18.5 units for NEXT or from 5.5
		// units for PREVIOUS, so sliding copies vanish at that line. The bar is drawn after the
		// clip is restored.
		if (direction == SkipDirection.NEXT) {
			canvas.clipRect(
				offsetX,
				offsetY,
				offsetX + unitSize * 18.5f,
				offsetY + size,
			)
		} else {
			canvas.clipRect(
				offsetX + unitSize * 5.5f,
				offsetY,
				offsetX + size,
				offsetY + size,
			)
		}
		// One slide distance of 18.5 units, signed by direction. With size 48 it is 37 px; at
		// wrapFraction 0.25 the outgoing arrow has moved 9.25 px while the incoming copy sits at
		// -27.75 px.
		val temp = ((if (direction == SkipDirection.NEXT) 1.0f else -1.0f) * 18.5f) * unitSize
		// At full animationFraction the arrows are stretched to 1.6× width, squeezed to 0.55×
		// height and drawn at half alpha.
		val wrappedScale = 1.0f + (animationFraction * 0.6f)
		val expandedScale = 1.0f - (animationFraction * 0.45f)
		// Holds the paint's original alpha, restored before the bar is drawn so only the arrows
		// are dimmed.
		val paintColor = Color.alpha(paint.color)
		paint.alpha = ((1.0f - (0.5f * animationFraction)) * paintColor).roundToInt()
		val dimOffset = temp * wrapFraction
		canvas.save()
		canvas.translate(dimOffset, 0.0f)
		canvas.scale(wrappedScale, expandedScale, centerX, centerY)
		canvas.drawPath(arrowScaled, paint)
		canvas.restore()
		// The incoming copy exists only while the slide runs, moving from one slide distance away
		// to the rest position.
		if (wrapFraction > 0.0f) {
			canvas.save()
			canvas.translate((wrapFraction - 1.0f) * temp, 0.0f)
			canvas.scale(wrappedScale, expandedScale, centerX, centerY)
			canvas.drawPath(arrowScaled, paint)
			canvas.restore()
		}
		paint.alpha = paintColor
		canvas.restore()
		canvas.drawPath(barScaled, paint)
	}

	override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
		super.onSizeChanged(width, height, oldWidth, oldHeight)
		updateGeometry()
	}

	companion object {
		private const val DEFAULT_STATE = 0
	}
}
