package unnamed;

import android.content.Context;

/** Makes sources for media items. */
public final class MediaSourceFactory {
    public final Context context;

    public MediaSourceFactory(Context context) {
        this.context = context;
    }
}
