/*
 * Fade and interpolation helpers for views. fadeIn and fadeOut change visibility as well as alpha,
 * and they share the view's ViewPropertyAnimator, so each call clears or replaces the listener
 * that an earlier call left on it. simpleFadeIn and simpleFadeOut only animate alpha, over a fixed
 * 350 ms. Each $default variant fills in the arguments whose bit is set in mask, then delegates.
 * lerp, lerpInt and the clamped remap functions map a value from one range onto another.
 */
package com.pelvefen.music.util;

import android.animation.Animator;
import android.content.res.Resources;
import android.view.View;

import com.pelvefen.music.widget.animation2.InterpolatorProvider;
import android.animation.AnimatorListenerAdapter;

public final class ViewAnimationsKt {
    /**
     * Bit 1 of mask picks the 200 ms duration and bit 2 a zero start delay, so mask 3 ignores both
     * passed values.
     */
    public static void fadeIn$default(View view, long duration, long startDelay, int mask, Object unused) {
        if ((mask & 1) != 0) {
            duration = 200;
        }
        if ((mask & 2) != 0) {
            startDelay = 0;
        }
        fadeIn(view, duration, startDelay);
    }

    public static final void fadeIn(View view, long duration, long startDelay) {
        // A view that is already visible is not faded again. The listener is cleared first, so
        // cancelling a running fade-out cannot let its end callback hide the view, and then alpha
        // snaps to fully opaque.
        if (view.getVisibility() == View.VISIBLE) {
            view.animate().setListener(null).cancel();
            view.setAlpha(1.0f);
            return;
        }
        view.setAlpha(0.0f);
        view.setVisibility(View.VISIBLE);
        // The null listener removes any fade-out callback still attached to this shared animator.
        view.animate().alpha(1.0f).setDuration(duration).setStartDelay(startDelay).setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator()).setListener(null).start();
    }

    public static void fadeOut$default(View view, long duration, int visibility, long startDelay, int mask, Object unused) {
        if ((mask & 1) != 0) {
            duration = 200;
        }
        if ((mask & 2) != 0) {
            visibility = View.GONE;
        }
        if ((mask & 4) != 0) {
            startDelay = 0;
        }
        fadeOut(view, duration, visibility, startDelay);
    }

    public static final void fadeOut(View view, long duration, int visibility, long startDelay) {
        view.clearAnimation();
        // Nothing is animated when the view already has the target visibility, which is GONE when
        // fadeOut$default sets bit 2.
        if (view.getVisibility() == visibility) {
            return;
        }
        view.animate().alpha(0.0f).setDuration(duration).setStartDelay(startDelay).setInterpolator(InterpolatorProvider.standardInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Visibility changes only at the end, so the view stays laid out while it fades.
                // Alpha is left at zero, and fadeIn resets it before showing the view.
                view.setVisibility(visibility);
            }
        }).start();
    }

    public static void simpleFadeIn$default(View view, long startDelay, int mask, Object unused) {
        if ((mask & 1) != 0) {
            startDelay = 0;
        }
        simpleFadeIn(view, startDelay);
    }

    public static final void simpleFadeIn(View view, long startDelay) {
        view.animate().alpha(1.0f).setDuration(350).setStartDelay(startDelay).setInterpolator(InterpolatorProvider.standardInterpolator()).start();
    }

    public static void simpleFadeOut$default(View view, long startDelay, int mask, Object unused) {
        if ((mask & 1) != 0) {
            startDelay = 0;
        }
        simpleFadeOut(view, startDelay);
    }

    public static final void simpleFadeOut(View view, long startDelay) {
        view.animate().alpha(0.0f).setDuration(350).setStartDelay(startDelay).setInterpolator(InterpolatorProvider.standardInterpolator()).start();
    }

    public static final int getShortAnimationDuration(Resources resources) {
        return resources.getInteger(android.R.integer.config_shortAnimTime);
    }

    public static final int lerpInt(int a, int b, float t) {
        // The interpolated value is rounded: a=0, b=3, t=0.5 gives 1.5, which rounds to 2.
        return kotlin.math.MathKt.roundToInt(((float) a) + (((float) (b - a)) * t));
    }

    public static final float lerp(float a, float b, float t) {
        return a + ((b - a) * t);
    }

    public static final int remapInt(int outStart, int outEnd, float inStart, float inEnd, float value) {
        // Inputs outside the input range clamp to its ends. Otherwise t is the input's fraction of
        // that range: outputs 0..100 over inputs 0..2 with value 0.5 give t 0.25 and a result of
        // 25.
        if (value < inStart) {
            return outStart;
        }
        if (value > inEnd) {
            return outEnd;
        }
        return lerpInt(outStart, outEnd, (value - inStart) / (inEnd - inStart));
    }

    public static final float remapFloat(float outStart, float outEnd, float inStart, float inEnd, float value) {
        if (value < inStart) {
            return outStart;
        }
        if (value > inEnd) {
            return outEnd;
        }
        return lerp(outStart, outEnd, (value - inStart) / (inEnd - inStart));
    }
}
