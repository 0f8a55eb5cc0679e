package unnamed;

/** The player's message sender. */
public final class PlayerMessageSender {
    public PlayerMessageSender() {
    }
}
