package unnamed;

/** Told of an error that a task ended with. */
public interface ThrowableHandler {
    void invoke(Throwable throwable);
}
