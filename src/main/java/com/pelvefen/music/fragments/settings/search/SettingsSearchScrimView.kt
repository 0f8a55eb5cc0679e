/*
 * Scrim that fills itself with scrimColor and, when clipEnabled, leaves clipPath undrawn and lets
 * touches inside touchBounds pass to views underneath. Callers fill clipPath and touchBounds
 * themselves, and changing them or clipEnabled does not invalidate, so only a scrimColor change
 * redraws by itself.
 */
package com.pelvefen.music.fragments.settings.search

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class SettingsSearchScrimView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
	View(context, attrs) {

	val clipPath = Path()
	val touchBounds = RectF()

	var clipEnabled = false
	var cornerRadius = 0f
	var scrimColor: Int = Color.BLACK
		set(value) {
			if (field == value) return
			field = value
			invalidate()
		}

	public override fun onDraw(canvas: Canvas) {
		if (!clipEnabled) {
			canvas.drawColor(scrimColor)
			return
		}

		// Saving and restoring to the checkpoint keeps the clip-out from affecting later drawing
		// on the same canvas.
		val checkpoint = canvas.save()
		canvas.clipOutPath(clipPath)
		canvas.drawColor(scrimColor)
		canvas.restoreToCount(checkpoint)
	}

	override fun onTouchEvent(event: MotionEvent): Boolean {
		// Touches inside the cut-out are not consumed, so they reach the views below.
		if (clipEnabled && touchBounds.contains(event.x, event.y)) return false
		return super.onTouchEvent(event)
	}
}
