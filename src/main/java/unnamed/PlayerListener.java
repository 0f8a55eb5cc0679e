package unnamed;

/** Hears a StateHolder player's events for the holder. */
public final class PlayerListener {
    public final StateHolder holder;

    public PlayerListener(StateHolder holder) {
        this.holder = holder;
    }
}
