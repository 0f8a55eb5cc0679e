/*
 * Sets the background color of a plain view or a card, either at once or through an ARGB
 * animation, and offers color helpers for luminance, contrast and lightness. The two $default
 * methods fill in defaults chosen by a bit mask and forward to the matching animate method. Both
 * animate methods share the static currentAnimator: each call cancels whatever it holds, whichever
 * view that is, then stores its own animator there. The contrast searches bisect one color's LAB
 * or HSL lightness while the other color stays fixed.
 */
package com.pelvefen.music.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.internal.ViewUtils;
import com.pelvefen.music.widget.animation2.InterpolatorProvider;

public final class CardColorAnimator {
    /**
     * One slot for the whole process, not one per view, so starting an animation on any view
     * cancels one still running on another view and leaves that view at its mid-animation color.
     */
    private static ValueAnimator currentAnimator;
    public static final CardColorAnimator INSTANCE = new CardColorAnimator();
    /**
     * Per-thread array of three doubles that adjustLightness fills with LAB values, so each thread
     * reuses one array instead of allocating on every call.
     */
    private static final ThreadLocal<double[]> hslBuffer = new ThreadLocal<>();

    private CardColorAnimator() {
    }

    private final double[] getHslBuffer() {
        double[] buffer = hslBuffer.get();
        if (buffer == null) {
            buffer = new double[3];
            hslBuffer.set(buffer);
        }
        return buffer;
    }

    /**
     * Bits 4, 8 and 16 of defaultsMask replace interpolator, animate and duration with the
     * decelerate interpolator, true and 400 ms; marker is ignored. For example, a mask of 24 keeps
     * the given interpolator but forces animate to true and the duration to 400.
     */
    public static void animateCardBackground$default(CardColorAnimator cardColorAnimator, MaterialCardView materialCardView, int color, Interpolator interpolator, boolean animate, long duration, int defaultsMask, Object marker) {
        if ((defaultsMask & 4) != 0) {
            interpolator = InterpolatorProvider.decelerateInterpolator();
        }
        Interpolator resolvedInterpolator = interpolator;
        if ((defaultsMask & 8) != 0) {
            animate = true;
        }
        boolean resolvedAnimate = animate;
        if ((defaultsMask & 16) != 0) {
            duration = 400;
        }
        cardColorAnimator.animateCardBackground(materialCardView, color, resolvedInterpolator, resolvedAnimate, duration);
    }

    /**
     * Uses the same mask scheme with bits 4 and 8 only, because animateBackground always runs for
     * 400 ms.
     */
    public static void animateBackground$default(CardColorAnimator cardColorAnimator, View view, int color, Interpolator interpolator, boolean animate, int defaultsMask, Object marker) {
        if ((defaultsMask & 4) != 0) {
            interpolator = InterpolatorProvider.decelerateInterpolator();
        }
        if ((defaultsMask & 8) != 0) {
            animate = true;
        }
        cardColorAnimator.animateBackground(view, color, interpolator, animate);
    }

    public final void animateCardBackground(MaterialCardView view, int color, Interpolator animInterpolator, boolean animate, long duration) {
        Integer backgroundColor = ViewUtils.getBackgroundColor(view);
        // Returns before cancelling anything when ViewUtils reports the target color already; a
        // null report means no known color, so the change goes ahead.
        if (backgroundColor != null && backgroundColor.intValue() == color) {
            return;
        }
        ValueAnimator valueAnimator = currentAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        if (animate) {
            ColorStateList cardBackgroundColor = view.getCardBackgroundColor();
            // The property name makes the animator call setCardBackgroundColor(int), blending ARGB
            // channels from the card's current default color to the target.
            ObjectAnimator colorAnimator = ObjectAnimator.ofArgb(view, "cardBackgroundColor", cardBackgroundColor.getDefaultColor(), color);
            colorAnimator.setDuration(duration);
            colorAnimator.setInterpolator(animInterpolator);
            colorAnimator.start();
            currentAnimator = colorAnimator;
            return;
        }
        // The running animation was cancelled first so that it cannot overwrite this color on its
        // next frame.
        view.setCardBackgroundColor(color);
    }

    public final boolean isLight(int backgroundColor) {
        // The test is strictly greater, so a color at exactly 0.5 luminance counts as dark.
        return luminance(backgroundColor) > 0.5f;
    }

    public final double luminance(int color) {
        return ColorUtils.calculateLuminance(color);
    }

    public final void animateBackground(View view, int color, Interpolator animInterpolator, boolean animate) {
        Integer backgroundColor = ViewUtils.getBackgroundColor(view);
        if (backgroundColor != null && backgroundColor.intValue() == color) {
            return;
        }
        ValueAnimator valueAnimator = currentAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        if (!animate) {
            view.setBackgroundColor(color);
            return;
        }
        Integer startColor = ViewUtils.getBackgroundColor(view);
        // With no reported color the animation starts from 0, which is fully transparent black.
        ObjectAnimator colorAnimator = ObjectAnimator.ofArgb(view, "backgroundColor", startColor != null ? startColor.intValue() : 0, color);
        colorAnimator.setDuration(400L);
        colorAnimator.setInterpolator(animInterpolator);
        colorAnimator.start();
        currentAnimator = colorAnimator;
    }

    public final boolean hasEnoughContrast(int color, int otherColor) {
        // otherColor goes in as the foreground and color as the background, which ColorUtils
        // requires to be opaque; a ratio of exactly 4.5 passes.
        return ColorUtils.calculateContrast(otherColor, color) >= 4.5d;
    }

    public final int adjustLightness(int originalColor, int lightnessShift) {
        double[] buffer = getHslBuffer();
        ColorUtils.colorToLAB(originalColor, buffer);
        // Only L is shifted and clamped to 0..100, while a and b stay; for example, L 95 shifted
        // by 10 becomes 100.
        buffer[0] = kotlin.ranges.RangesKt.coerceAtLeast(kotlin.ranges.RangesKt.coerceAtMost(100.0d, buffer[0] + lightnessShift), 0.0d);
        return ColorUtils.LABToColor(buffer[0], buffer[1], buffer[2]);
    }

    // Binary search on the LAB lightness between 0 and the color's own lightness until the target contrast is met.
    public final int searchLightnessForContrast(int color, int backgroundColor, boolean increaseLightness, double targetContrast) {
        // With increaseLightness the input color is the foreground over backgroundColor; otherwise
        // the original background becomes the foreground and color the background, so color is
        // always the one searched.
        int foreground = increaseLightness ? color : backgroundColor;
        if (!increaseLightness) {
            backgroundColor = color;
        }
        if (ColorUtils.calculateContrast(foreground, backgroundColor) >= targetContrast) {
            return color;
        }
        double[] lab = new double[3];
        ColorUtils.colorToLAB(increaseLightness ? foreground : backgroundColor, lab);
        double low = 0.0d;
        double high = lab[0];
        double a = lab[1];
        double b = lab[2];
        // Each pass halves the range, at most 15 times; from L = 60 the width ends at 60/32768,
        // about 0.0018, so the pass cap ends the loop unless L starts below about 0.33.
        for (int step = 0; step < 15 && high - low > 1.0E-5d; step++) {
            double mid = (low + high) / 2.0d;
            if (increaseLightness) {
                foreground = ColorUtils.LABToColor(mid, a, b);
            } else {
                backgroundColor = ColorUtils.LABToColor(mid, a, b);
            }
            // A midpoint that beats the target raises low, so low is the largest tested lightness
            // that passed, or 0 if none did.
            if (ColorUtils.calculateContrast(foreground, backgroundColor) > targetContrast) {
                low = mid;
            } else {
                high = mid;
            }
        }
        return ColorUtils.LABToColor(low, a, b);
    }

    // Binary search on the HSL lightness between the color's own lightness and 1.
    public final int searchLightnessForContrastHsl(int color, int backgroundColor, boolean increaseLightness, double targetContrast) {
        int foreground = increaseLightness ? color : backgroundColor;
        if (!increaseLightness) {
            backgroundColor = color;
        }
        if (ColorUtils.calculateContrast(foreground, backgroundColor) >= targetContrast) {
            return color;
        }
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(increaseLightness ? foreground : backgroundColor, hsl);
        float low = hsl[2];
        float high = 1.0f;
        for (int step = 0; step < 15 && high - low > 1.0E-5d; step++) {
            float mid = (low + high) / 2.0f;
            hsl[2] = mid;
            if (increaseLightness) {
                foreground = ColorUtils.HSLToColor(hsl);
            } else {
                backgroundColor = ColorUtils.HSLToColor(hsl);
            }
            // Passing lowers high and failing raises low, so the search closes on the lowest
            // lightness above the target.
            if (ColorUtils.calculateContrast(foreground, backgroundColor) > targetContrast) {
                high = mid;
            } else {
                low = mid;
            }
        }
        // The result comes from the last midpoint tried, which may fall on either side of the
        // target; if the starting lightness is within 1e-5 of 1, the loop is skipped and color is
        // returned unchanged.
        return increaseLightness ? foreground : backgroundColor;
    }
}
