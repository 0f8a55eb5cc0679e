package unnamed;

import android.net.Uri;

/** Media items of the StateHolder player: the item is its uri. */
public final class MediaItemFactory {
    private MediaItemFactory() {
    }

    public static Uri createItem(Uri uri) {
        return uri;
    }
}
