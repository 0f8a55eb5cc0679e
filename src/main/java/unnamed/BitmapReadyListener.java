package unnamed;

import android.graphics.Bitmap;

/** Told the bitmap a decode produced. */
public interface BitmapReadyListener {
    void onBitmapDecoded(Bitmap bitmap);
}
