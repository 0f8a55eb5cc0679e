package unnamed;

/** A source in the playlist and the timeline it last reported. */
public final class TrackHolder {
    public MediaTimeline period;
}
