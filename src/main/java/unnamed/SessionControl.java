package unnamed;

/** Front of a framework media session held in sessionImpl (a MediaSessionHolder). */
public final class SessionControl {
    public final Object sessionImpl;

    public SessionControl(Object sessionImpl) {
        this.sessionImpl = sessionImpl;
    }

    public void setActive(boolean active) {
        ((MediaSessionHolder) this.sessionImpl).session.setActive(active);
    }
}
