package common.function;

/**
 * Supplies a value of type {@code T}.
 */
public interface ValueProvider<T> {
    /**
     * Each call may return a new or a repeated value; nothing here fixes which.
     */
    T get();
}
