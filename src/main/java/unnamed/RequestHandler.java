package unnamed;

/** Takes a request and where its result goes. */
public interface RequestHandler {
    void accept(ExternalRequest request, CompletionSource resultSink);
}
