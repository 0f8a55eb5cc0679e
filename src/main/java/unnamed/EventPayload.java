package unnamed;

/** An event handed to every listener of a ListenerList. */
public final class EventPayload {
    public final int type;
    public final Object data;

    public EventPayload(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
