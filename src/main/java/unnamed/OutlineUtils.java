package unnamed;

import android.graphics.Outline;
import android.graphics.Path;

/** Outline calls of API 30 and newer. */
public final class OutlineUtils {
    private OutlineUtils() {
    }

    public static void setPath(Outline outline, Path path) {
        outline.setPath(path);
    }
}
