package unnamed;

import android.graphics.Path;

/** The clip of a shaped view given as a path (API 30 and newer outlines take any path). */
public class PathOutlineState {
    public final Path path = new Path();
}
