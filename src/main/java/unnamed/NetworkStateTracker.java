package unnamed;

/** Last known network type, read under lock. */
public final class NetworkStateTracker {
    public final Object lock = new Object();
    public int networkType;
}
