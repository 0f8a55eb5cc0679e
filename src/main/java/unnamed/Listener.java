package unnamed;

/** Told of an event with its value. */
public interface Listener {
    void onEvent(Object value);
}
