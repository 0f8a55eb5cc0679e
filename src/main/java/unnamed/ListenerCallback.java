package unnamed;

/** Told of an event; the flag says whether it is replayed. */
public interface ListenerCallback {
    void dispatch(EventPayload payload, boolean replay);
}
