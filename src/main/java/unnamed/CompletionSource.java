package unnamed;

/** Where a request's result goes. */
public interface CompletionSource {
}
