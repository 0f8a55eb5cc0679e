package unnamed;

/** Follows the routed audio device (TaskRunnable cases 5 and 6): cache is the Handler it posts on. */
public final class AudioDeviceWatcher {
    public final Object cache;
    public Object listener;
    public final Object source;

    public AudioDeviceWatcher(Object cache, Object listener, Object source) {
        this.cache = cache;
        this.listener = listener;
        this.source = source;
    }
}
