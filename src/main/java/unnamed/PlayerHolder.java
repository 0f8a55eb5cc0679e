package unnamed;

/** A player and its components (TaskRunnable cases 3 and 4). */
public final class PlayerHolder {
    public final PlayerComponents holder;

    public PlayerHolder(PlayerComponents holder) {
        this.holder = holder;
    }
}
