package unnamed;

import java.util.List;

/** Items to add to the queue, sent to the playback thread (message 18). */
public final class AddItemsRequest {
    public final List holders;
    public final ShuffleSequence shuffle;
    public final int windowIndex;
    public final long positionUs;

    public AddItemsRequest(List holders, ShuffleSequence shuffle, int windowIndex, long positionUs) {
        this.holders = holders;
        this.shuffle = shuffle;
        this.windowIndex = windowIndex;
        this.positionUs = positionUs;
    }
}
