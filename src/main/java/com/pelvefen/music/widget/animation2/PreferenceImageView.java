/*
 * An ImageView that keeps to its max width and height even when the parent sets no limit or a
 * looser one. It does this by tightening the measure specs before the normal ImageView
 * measurement.
 */
package com.pelvefen.music.widget.animation2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public final class PreferenceImageView extends ImageView {
	public PreferenceImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
		// Bits 2, 4 and 8 of mask replace attrs, defStyleAttr and defStyleRes with null, 0 and 0.
		// The two-argument constructor passes 12, which keeps attrs and zeroes both styles.
		this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
	}

	public PreferenceImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0, 0, 12, null);
	}

	public PreferenceImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	// Caps AT_MOST and UNSPECIFIED specs at the view's max width and height
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int initialWidth = View.MeasureSpec.getMode(widthMeasureSpec);
		// Integer.MIN_VALUE is the AT_MOST mode and 0 is UNSPECIFIED. EXACTLY specs are left
		// unchanged.
		if (initialWidth == Integer.MIN_VALUE || initialWidth == 0) {
			int initialWidthValue = View.MeasureSpec.getSize(widthMeasureSpec);
			int tempMaxWidth = getMaxWidth();
			// Integer.MAX_VALUE means no max width was set. AT_MOST 500 with a max of 300 becomes
			// AT_MOST 300, and so does an UNSPECIFIED spec, whose size sets no limit.
			if ((tempMaxWidth != Integer.MAX_VALUE) && (tempMaxWidth < initialWidthValue || initialWidth == 0)) {
				widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(tempMaxWidth, Integer.MIN_VALUE);
			}
		}
		int initialHeight = View.MeasureSpec.getMode(heightMeasureSpec);
		if (initialHeight == Integer.MIN_VALUE || initialHeight == 0) {
			int initialHeightValue = View.MeasureSpec.getSize(heightMeasureSpec);
			int tempMaxHeight = getMaxHeight();
			if ((tempMaxHeight != Integer.MAX_VALUE) && (tempMaxHeight < initialHeightValue || initialHeight == 0)) {
				heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(tempMaxHeight, Integer.MIN_VALUE);
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
