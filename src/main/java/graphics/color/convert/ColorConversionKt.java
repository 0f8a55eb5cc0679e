/*
 * Converts between packed ARGB color ints and HslColor values, using ColorUtils for the hue,
 * saturation and lightness math and carrying alpha separately as a 0 to 1 fraction.
 */
package graphics.color.convert;

import androidx.core.graphics.ColorUtils;

import android.graphics.Color;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ColorConversionKt {
    public static final float[] asFloatArray(HslColor hslColor) {
        Intrinsics.checkNotNullParameter(hslColor, "$this$asFloatArray");
        return new float[]{hslColor.hue(), hslColor.saturation(), hslColor.lightness(), hslColor.alpha()};
    }

    public static final HslColor hslFromColorInt(int color) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        // Alpha is divided by 255, so 255 becomes 1.0 and 128 about 0.502.
        return new HslColor(hsl[0], hsl[1], hsl[2], Color.alpha(color) / 255.0f);
    }

    public static final int asColorInt(HslColor hslColor) {
        Intrinsics.checkNotNullParameter(hslColor, "$this$asColorInt");
        // Dropping the last element removes alpha, leaving the three values HSLToColor expects.
        int unpackRgb = ColorUtils.HSLToColor(CollectionsKt.toFloatArray(ArraysKt.dropLast(asFloatArray(hslColor), 1)));
        return Color.argb((int) (hslColor.alpha() * 255), Color.red(unpackRgb), Color.green(unpackRgb), Color.blue(unpackRgb));
    }
}
