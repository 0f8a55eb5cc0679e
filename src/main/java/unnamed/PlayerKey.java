package unnamed;

/** Keys of the player's buffer sizes. */
public final class PlayerKey {
    public static final PlayerKey UNSET = new PlayerKey("UNSET");
    public final String name;

    public PlayerKey(String name) {
        this.name = name;
    }
}
