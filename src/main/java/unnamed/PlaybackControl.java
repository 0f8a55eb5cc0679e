package unnamed;

/** Seeks a player. */
public interface PlaybackControl {
    void seekTo(long positionMs);
}
