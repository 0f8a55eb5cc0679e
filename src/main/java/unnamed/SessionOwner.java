package unnamed;

/** Owner of a media session; DispatchRunnable case 8 releases the session. */
public final class SessionOwner {
    public final SessionControl playbackController;

    public SessionOwner(SessionControl playbackController) {
        this.playbackController = playbackController;
    }
}
