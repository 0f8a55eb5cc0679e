package unnamed;

/** Where StateHolder's request form sends results. */
public interface ResultSink {
}
