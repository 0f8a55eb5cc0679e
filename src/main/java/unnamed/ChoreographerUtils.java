package unnamed;

/** Choreographer helpers for the spring frame loop. */
public final class ChoreographerUtils {
    private ChoreographerUtils() {
    }

    public static void removeCallback(FrameCallbackWrapper wrapper) {
        if (wrapper != null) {
            wrapper.choreographer.removeFrameCallback(wrapper.callback);
        }
    }
}
