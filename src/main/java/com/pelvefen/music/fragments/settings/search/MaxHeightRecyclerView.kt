/*
 * RecyclerView whose measured height is capped by maxHeightPx, where zero or less leaves measuring
 * untouched; changing the cap requests a new layout.
 */
package com.pelvefen.music.fragments.settings.search

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class MaxHeightRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
	RecyclerView(context, attrs, 0) {

	var maxHeightPx: Int = 0
		set(value) {
			if (field == value) return
			field = value
			requestLayout()
		}

	public override fun onMeasure(widthSpec: Int, heightSpec: Int) {
		var effectiveHeightSpec = heightSpec

		// Caps the measured height at maxHeightPx while still honouring a smaller parent limit.
		if (maxHeightPx > 0) {
			val specSize = MeasureSpec.getSize(heightSpec)
			val clampedSize =
				if (specSize > 0) minOf(specSize, maxHeightPx) else maxHeightPx
			effectiveHeightSpec = MeasureSpec.makeMeasureSpec(clampedSize, MeasureSpec.AT_MOST)
		}

		super.onMeasure(widthSpec, effectiveHeightSpec)
	}
}
