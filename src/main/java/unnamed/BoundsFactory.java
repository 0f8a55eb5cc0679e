package unnamed;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

/** Makes the platform's insets-animation bounds (API 30 and above) for VariantHolder kind 22. */
public final class BoundsFactory {
    private BoundsFactory() {
    }

    /** Loads this class, and with it WindowInsetsAnimation.Bounds, before the first create. */
    public static void ensureLoaded() {
    }

    public static WindowInsetsAnimation.Bounds create(Insets lower, Insets upper) {
        return new WindowInsetsAnimation.Bounds(lower, upper);
    }
}
