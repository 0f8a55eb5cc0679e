package unnamed;

/** Holds the frame callback wrapper registered on API 33 and newer, or null. */
public final class FrameCallbackHolder {
    public Object callbackWrapper;
}
