package unnamed;

/** A queue item's source with the uid it is known by (TypedHolder's queue role). */
public final class QueueSourceHolder {
    public final Object uid = new Object();
    public final SourceItem source;
    public final boolean lazyPreparation;

    public QueueSourceHolder(SourceItem source, boolean lazyPreparation) {
        this.source = source;
        this.lazyPreparation = lazyPreparation;
    }
}
