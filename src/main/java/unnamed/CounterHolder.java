package unnamed;

/**
 * A mutable int (QueueHolder kind 10 keeps one beside its AtomicReference).
 */
public final class CounterHolder {
    public int value;

    public CounterHolder(int value) {
        this.value = value;
    }
}
