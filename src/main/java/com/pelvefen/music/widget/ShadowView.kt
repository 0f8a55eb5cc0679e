/*
 * Paints a view's background with one color whose alpha rises across a number of gradient stops,
 * placed according to the gravity. Attributes are read once in the constructor. setColor then
 * builds or reuses a PaintDrawable keyed by all the parameters and installs a per-view copy of it.
 * Changes to factor, gravity or numStops after construction only take effect at the next setColor
 * call.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.util.LruCache
import android.view.Gravity
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.math.MathUtils
import unnamed.HashCombiner
import unnamed.ShadowShaderFactory
import com.pelvefen.music.R
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Gradient shadow background; the generated drawables are cached by their parameters.
 */
class ShadowView constructor(
	context: Context,
	attrs: AttributeSet?,
) : View(context, attrs, 0, 0) {
	var factor = 3.0f
	private val spread: Float
	var gravity = Gravity.TOP
	private var color = 0xFFFFFFFF.toInt()
	var numStops = 4

	init {
		val typedArray = context.obtainStyledAttributes(attrs, R.styleable.shadowAttrs, 0, 0)
		factor = typedArray.getFloat(2, factor)
		gravity = typedArray.getInt(0, gravity)
		color = typedArray.getColor(5, color)
		spread = typedArray.getFloat(1, 0.0f)
		val alpha = typedArray.getFloat(4, 1.0f)
		numStops = typedArray.getInt(3, numStops)
		typedArray.recycle()
		// The alpha attribute replaces the color's alpha rather than scaling it: 0.5 gives 128.
		if (alpha != 1.0f) color = ColorUtils.setAlphaComponent(color, (alpha * 255.0f).roundToInt())
		// A color of 0 leaves the view without a background.
		if (color != 0) setColor(color)
	}

	fun setColor(color: Int) {
		val stopCount = numStops
		val gravity = gravity
		val factor = factor
		val spread = spread
		// The key is derived only from color, stop count, gravity, spread and factor, so views
		// that agree on all five share one cached drawable.
		val partialKey = ((color * 31 + stopCount) * 31 + gravity) * 31
		val cacheKey = HashCombiner.combine(partialKey, spread, 31) + factor.hashCode()
		val cache = drawableCache
		var cached = cache[cacheKey]
		if (cached == null) {
			val drawable = PaintDrawable()
			drawable.shape = RectShape()
			drawable.setDither(true)
			var stops = numStops
			// At least two stops, so stops - 1 below is never zero.
			if (stops < 2) stops = 2
			val colors = IntArray(stops)
			val alpha = Color.alpha(color)
			var index = 0
			while (index < stops) {
				// Each stop's alpha is the color's alpha times (i / (stops - 1)) raised to factor,
				// held at no less than spread. With 4 stops, factor 3, spread 0 and alpha 255, the
				// stops get 0, 9, 75 and 255.
				val factor = MathUtils.clamp(
					(index * 1.0f / (stops - 1)).toDouble().pow(factor.toDouble())
						.toFloat(),
					spread,
					1.0f,
				)
				val shifted = (color and 0x00FFFFFF) or ((alpha * factor).toInt() shl 24)
				colors[index] = shifted
				++index
			}
			val left: Float
			val directionX: Float
			val directionY: Float
			// Horizontal and vertical gravity each select the origin and direction values passed
			// to the shader factory. Gravities other than LEFT/RIGHT or TOP/BOTTOM give zeros on
			// that axis.
			when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
				Gravity.LEFT -> {
					directionX = 0.0f
					left = 1.0f
				}
				Gravity.RIGHT -> {
					directionX = 1.0f
					left = 0.0f
				}
				else -> {
					directionX = 0.0f
					left = 0.0f
				}
			}
			val top: Float
			when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
				Gravity.TOP -> {
					directionY = 0.0f
					top = 1.0f
				}
				Gravity.BOTTOM -> {
					directionY = 1.0f
					top = 0.0f
				}
				else -> {
					directionY = 0.0f
					top = 0.0f
				}
			}
			drawable.shaderFactory = ShadowShaderFactory(
				left,
				top,
				directionX,
				directionY,
				colors,
			)
			cached = drawable
			cache.put(cacheKey, cached)
		}
		// Mutating the copy keeps state changes on one view's background out of the cached
		// instance; without a constant state the cached drawable itself is installed.
		setBackground(cached.constantState?.newDrawable(resources)?.mutate() ?: cached)
	}

	private companion object {
		/**
		 * Shared by all instances, so equal parameters reuse one Drawable, up to 10 entries; each view
		 * gets its own copy of it.
		 */
		private val drawableCache = LruCache<Int, Drawable>(10)
	}
}
