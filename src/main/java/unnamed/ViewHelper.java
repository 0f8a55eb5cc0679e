package unnamed;

import android.graphics.Rect;
import android.view.View;

/** Applies window insets to a view as padding (TaskRunnable kind 11). */
public final class ViewHelper {
    public static void applyInsets(View view, Rect rect) {
        view.setPadding(rect.left, rect.top, rect.right, rect.bottom);
    }
}
