package unnamed;

import android.graphics.Outline;
import android.graphics.Path;
import com.google.android.material.drawable.DrawableUtils;

public abstract class OutlineHelper {

    /**
     * Passes both arguments unchanged, in the same order, to DrawableUtils.setOutlineToPath.
     */
    public static void setOutlinePath(Outline outline, Path path) {
        DrawableUtils.setOutlineToPath(
                outline, path
        );
    }
}
