package unnamed;

/** A queue item as the timeline sees it: uid and source. */
public final class HolderSnapshot {
    public final Object uid;
    public final SourceItem source;

    public HolderSnapshot(Object uid, SourceItem source) {
        this.uid = uid;
        this.source = source;
    }
}
