package unnamed;

/** Wraps the player that cases 3 and 4 of TaskRunnable act on. */
public final class PlayerHolder2 {
    public final Object player;

    public PlayerHolder2(Object player) {
        this.player = player;
    }
}
