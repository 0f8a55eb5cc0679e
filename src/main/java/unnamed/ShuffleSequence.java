package unnamed;

/** A shuffle order over the queue's items. */
public interface ShuffleSequence {
    /** The same order with count new items at index. */
    ShuffleSequence insert(int index, int count);
}
