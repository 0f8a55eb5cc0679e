package unnamed;

/** Reads one value out of an item. */
public interface Extractor {
    Object extractValue(Object item);
}
