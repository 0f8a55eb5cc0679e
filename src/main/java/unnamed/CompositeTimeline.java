package unnamed;

/** Several timelines played one after another. */
public final class CompositeTimeline extends MediaTimeline {
    public final MediaTimeline[] timelines;

    public CompositeTimeline(MediaTimeline[] timelines) {
        this.timelines = timelines;
    }

    @Override
    public boolean isEmpty() {
        for (MediaTimeline timeline : timelines) {
            if (!timeline.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public TimelinePeriod getPeriodByUid(Object uid, TimelinePeriod period) {
        for (MediaTimeline timeline : timelines) {
            TimelinePeriod found = timeline.getPeriodByUid(uid, period);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
