package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

/** The clip of a shaped view drawn as a rounded rectangle: its shape path, mask bounds and corner radius. */
public class RoundedRectState {
    public Path path;
    public final RectF bounds = new RectF();
    public float cornerRadius;
}
