package unnamed;

/** Holds the listener a Play services client tells of a failed connection (a ClientHandler). */
public final class FailureListenerHolder {
    public final Object listener;

    public FailureListenerHolder(Object listener) {
        this.listener = listener;
    }
}
