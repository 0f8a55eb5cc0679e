package unnamed;

/** Receives the results of a lyrics request. */
public interface ResultEmitter {
    void emit(Object result);
}
