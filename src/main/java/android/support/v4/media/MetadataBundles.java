package android.support.v4.media;

import android.os.Bundle;

import androidx.collection.ArrayMap;

/**
 * Reaches the package-private parts of MediaMetadataCompat that the app's copy of its builder
 * (unnamed.TargetWrapper) uses: the key-type table and the constructor over a bundle.
 */
public final class MetadataBundles {
    public static final ArrayMap<String, Integer> KEYS_TYPE = MediaMetadataCompat.METADATA_KEYS_TYPE;

    private MetadataBundles() {
    }

    public static MediaMetadataCompat fromBundle(Bundle bundle) {
        return new MediaMetadataCompat(bundle);
    }
}
