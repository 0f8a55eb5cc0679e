/*
 * Hands out shared interpolator instances, so every animation that uses a given curve reuses one
 * object.
 */
package com.pelvefen.music.widget.animation2;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class InterpolatorProvider {
	public static Interpolator linearInterpolator() {
		return Interpolators.linearInterpolator;
	}

	public static Interpolator decelerateInterpolator() {
		return Interpolators.decelerateInterpolator;
	}

	public static Interpolator standardInterpolator() {
		return Interpolators.standardInterpolator;
	}

	/**
	 * Holder class whose static block builds the curves once, on the first access through any of
	 * the provider methods.
	 */
	static class Interpolators {
		public static final Interpolator standardInterpolator;
		public static final Interpolator decelerateInterpolator;
		public static final Interpolator linearInterpolator;

		static {
			// These two curves are created but not kept
			androidx.core.view.animation.PathInterpolatorCompat.create(0.25f, 0.25f, 0.15f, 0.99f);
			androidx.core.view.animation.PathInterpolatorCompat.create(0.4f, 0.0f, 1.0f, 1.0f);
			// The arguments are cubic Bezier control points (x1, y1, x2, y2). The standard curve
			// eases in and out, while the decelerate curve starts fast and eases out.
			standardInterpolator = androidx.core.view.animation.PathInterpolatorCompat.create(0.4f, 0.0f, 0.2f, 1.0f);
			decelerateInterpolator = androidx.core.view.animation.PathInterpolatorCompat.create(0.0f, 0.0f, 0.2f, 1.0f);
			linearInterpolator = new LinearInterpolator();
		}

	}

}
