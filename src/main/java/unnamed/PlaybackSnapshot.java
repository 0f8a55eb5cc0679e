package unnamed;

/** The player's timeline, playing period and position at one moment. */
public final class PlaybackSnapshot {
    public final MediaTimeline timeline;
    public final PeriodId mediaId;
    public final long positionMs;
    public final long windowIndex;

    public PlaybackSnapshot(MediaTimeline timeline, PeriodId mediaId, long positionMs, long windowIndex) {
        this.timeline = timeline;
        this.mediaId = mediaId;
        this.positionMs = positionMs;
        this.windowIndex = windowIndex;
    }
}
