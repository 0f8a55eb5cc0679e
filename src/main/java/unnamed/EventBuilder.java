package unnamed;

/** An analytics message; createMessage starts a builder over a copy of it. */
public final class EventBuilder {
    public String title;
    public String name;
    public int timestamp;

    public EventBuilder() {
    }

    EventBuilder(EventBuilder other) {
        this.title = other.title;
        this.name = other.name;
        this.timestamp = other.timestamp;
    }

    public static MessageBuilder createMessage(EventBuilder prototype) {
        return new MessageBuilder(new EventBuilder(prototype));
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }
}
