package unnamed;

/** The playback-thread side of the player: requests reach it through its handler. */
public final class InternalPlayer {
    public final MessageHandler handler;

    public InternalPlayer(MessageHandler handler) {
        this.handler = handler;
    }
}
