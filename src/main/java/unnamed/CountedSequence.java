package unnamed;

import kotlin.sequences.Sequence;

/** A sequence and a count: WrappedIterator skips (mode 0) or takes (mode 2) that many of its elements. */
public final class CountedSequence {
    public final Sequence source;
    public final int count;

    public CountedSequence(Sequence source, int count) {
        this.source = source;
        this.count = count;
    }
}
