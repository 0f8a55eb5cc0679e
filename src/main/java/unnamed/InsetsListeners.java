package unnamed;

import android.view.WindowInsets;
import android.view.View;

/** Shared inset listeners. */
public final class InsetsListeners {
    /** Takes the insets for its view and hands none on. */
    public static final View.OnApplyWindowInsetsListener CONSUME_INSETS = (v, insets) -> WindowInsets.CONSUMED;

    private InsetsListeners() {
    }
}
