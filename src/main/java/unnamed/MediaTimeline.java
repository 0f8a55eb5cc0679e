package unnamed;

/** What the player can play, as periods looked up by uid. */
public abstract class MediaTimeline {
    public abstract boolean isEmpty();

    public abstract TimelinePeriod getPeriodByUid(Object uid, TimelinePeriod period);
}
