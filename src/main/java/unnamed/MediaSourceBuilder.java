package unnamed;

import android.content.Context;

/** Builds a MediaSourceFactory. */
public final class MediaSourceBuilder {
    private final Context context;

    public MediaSourceBuilder(Context context) {
        this.context = context;
    }

    public MediaSourceFactory build() {
        return new MediaSourceFactory(context);
    }
}
