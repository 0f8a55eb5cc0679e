package unnamed;

import androidx.core.util.Pools;

/** Small helpers for VariantHolder: a thread-safe pool of digests, and trimming. */
public final class CommonHelpers {
    private CommonHelpers() {
    }

    /** A synchronized pool of at most maxSize digests; acquire makes a new one when it is empty. */
    public static Pools.Pool synchronizedPool(int maxSize, final DigestProvider provider) {
        return new Pools.SynchronizedPool<Object>(maxSize) {
            @Override
            public Object acquire() {
                Object instance = super.acquire();
                return instance != null ? instance : provider.newSha256Digest();
            }
        };
    }

    /** Drops leading and trailing whitespace, as Kotlin's trim. */
    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
