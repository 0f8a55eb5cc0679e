package unnamed;

import android.graphics.Bitmap;

/**
 * A decoded artwork bitmap that a widget loads through Glide as its own resource type
 * (ResourceWrapper type 1 holds one).
 */
public final class ResourceHolder {
    public final Bitmap bitmap;

    public ResourceHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
