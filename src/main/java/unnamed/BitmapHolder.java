package unnamed;

import android.graphics.Bitmap;

/**
 * A decoded artwork bitmap with the colour taken from it (Glide transcode target, see
 * BitmapHolderTranscoder).
 */
public final class BitmapHolder {
    public final Bitmap bitmap;
    public final int color;

    public BitmapHolder(Bitmap bitmap, int color) {
        this.bitmap = bitmap;
        this.color = color;
    }
}
