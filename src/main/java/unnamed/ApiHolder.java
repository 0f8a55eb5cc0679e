package unnamed;

/** Holds the handler that StateHolder's request form dispatches to. */
public final class ApiHolder {
    public final RequestHandler handler;

    public ApiHolder(RequestHandler handler) {
        this.handler = handler;
    }
}
