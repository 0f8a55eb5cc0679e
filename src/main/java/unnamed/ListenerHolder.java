package unnamed;

/** The value that TaskRunnable case 8 hands to each listener. */
public final class ListenerHolder {
    public Object value;

    public ListenerHolder(Object value) {
        this.value = value;
    }
}
