package unnamed;

/** The player a sender speaks for, with the media id it plays. */
public final class MessageTarget {
    public Object id;
}
