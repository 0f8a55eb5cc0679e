package unnamed;

/** The current audio output session, or null. */
public final class AudioState {
    public HdmiSession session;
}
