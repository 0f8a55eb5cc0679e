package unnamed;

/** A batch of player changes: how many operations it ends and, if hasValue, the reason. */
public final class PlayerUpdate {
    public final int count;
    public final boolean hasValue;
    public final int value;
    public final PlaybackSnapshot info;

    public PlayerUpdate(int count, boolean hasValue, int value, PlaybackSnapshot info) {
        this.count = count;
        this.hasValue = hasValue;
        this.value = value;
        this.info = info;
    }
}
