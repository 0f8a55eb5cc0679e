package unnamed;

/** A queued media item with its start, duration and preload times in seconds. */
public final class PlaybackRequest {
    public Object media;
    public double startTime;
    public double playbackDuration = Double.POSITIVE_INFINITY;
    public double preloadTime;
}
