package unnamed;

/** A media source built for one queue item. */
public interface SourceItem {
}
