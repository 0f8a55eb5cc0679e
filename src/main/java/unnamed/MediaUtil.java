package unnamed;

import android.media.AudioManager;

/** Media helpers: the shared AudioManager (TaskRunnable case 2) and state checks. */
public final class MediaUtil {
    public static volatile AudioManager audioManager;

    private MediaUtil() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
