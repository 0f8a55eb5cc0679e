package unnamed;

/** A session's command queue and the controller it drives (TaskRunnable case 1). */
public final class SessionHolder {
    public final Object dispatcher;
    public final Object controller;

    public SessionHolder(Object dispatcher, Object controller) {
        this.dispatcher = dispatcher;
        this.controller = controller;
    }
}
