/*
 * Builds colors that keep a color's hue, saturation and alpha while its lightness falls in equal
 * steps from the original value to zero.
 */
package graphics.color.convert;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.math.MathKt;
import kotlin.ranges.IntProgression;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ColorGradientKt {
    public static final List<Integer> gradientColors(int color) {
        HslColor hsl = ColorConversionKt.hslFromColorInt(color);
        // Lightness is scaled to an int so the range can step down to zero in tenths of its value.
        int scaledLightness = MathKt.roundToInt(hsl.lightness() * 10000000);

        // Positive lightness gives ten equal steps; zero gives a range holding only 0, so one
        // color.
        int step = scaledLightness > 0 ? -1 * scaledLightness / 10 : 1;

        // For lightness 0.5 the range runs 5000000, 4500000, down to 0, producing eleven colors
        // with lightness 0.5, 0.45 through 0.0.
        Iterable lightnessRange = IntProgression.Companion.fromClosedRange(scaledLightness, 0, step);
        ArrayList<Integer> colors = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lightnessRange, 10));
        Iterator it = lightnessRange.iterator();
        while (it.hasNext()) {
            colors.add(ColorConversionKt.asColorInt(HslColor.copy$default(hsl, 0.0f, 0.0f, ((IntIterator) it).nextInt() / 1.0E7f, 0.0f, 11, null)));
        }
        return colors;
    }
}
