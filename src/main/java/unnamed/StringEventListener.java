package unnamed;

/** Told of named events with two values, and of a failed request. */
public interface StringEventListener {
    void ignoreEvent(String name, int first, int second);

    void notifyFailure();
}
