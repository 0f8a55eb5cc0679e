package unnamed;

import java.io.Closeable;
import java.io.IOException;

/** Closing resources without passing on the failure. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static void release(Closeable resource) {
        if (resource == null) {
            return;
        }
        try {
            resource.close();
        } catch (IOException ignored) {
        }
    }
}
