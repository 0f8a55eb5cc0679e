package unnamed;

import java.util.List;

/** The queue's items in play order, with the shuffle order over them. */
public final class QueueTimeline {
    public final List items;
    public final ShuffleSequence shuffle;

    public QueueTimeline(List items, ShuffleSequence shuffle) {
        this.items = items;
        this.shuffle = shuffle;
    }

    public int getWindowCount() {
        return items.size();
    }
}
