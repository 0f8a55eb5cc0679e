package unnamed;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineHelper {

    /**
     * Passes both arguments unchanged, in the same order, to OutlineUtils.applyPath.
     */
    public static void setOutlinePath(Outline outline, Path path) {
        OutlineUtils.applyPath(
                outline, path
        );
    }
}
