package graphics.color.convert;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.math.MathKt;
import kotlin.ranges.IntProgression;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ColorGradientKt {
    public static final List<Integer> gradientColors(int i) {
        HslColor hslFromColorInt = ColorConversionKt.hslFromColorInt(i);
        // Lightness is scaled to an int so the range can step down to zero in tenths of its value.
        int roundToInt = MathKt.roundToInt(hslFromColorInt.lightness() * 10000000);

        // Lightness 0.5 gives a start of 5000000 and a step of -500000, for eleven shades. Zero
        // lightness uses step 1, giving one black entry.
        int step = roundToInt > 0 ? -1 * roundToInt / 10 : 1;

        Iterable step2 = IntProgression.Companion.fromClosedRange(roundToInt, 0, step);
        ArrayList<Integer> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(step2, 10));
        Iterator it = step2.iterator();
        while (it.hasNext()) {
            // Mask 11 keeps the input's hue, saturation and alpha. Only lightness is replaced,
            // scaled back to 0..1.
            arrayList.add(ColorConversionKt.asColorInt(HslColor.copy$default(hslFromColorInt, 0.0f, 0.0f, ((IntIterator) it).nextInt() / 1.0E7f, 0.0f, 11, null)));
        }
        return arrayList;
    }
}
