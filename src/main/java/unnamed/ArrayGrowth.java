package unnamed;

/** Growth rule for ColorResource's key/value array. */
public final class ArrayGrowth {
    private ArrayGrowth() {
    }

    /** Grows by half plus one; if that is still short, to the next power of two above minCapacity - 1. */
    public static int newCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        if (newCapacity < 0) {
            newCapacity = Integer.MAX_VALUE;
        }
        return newCapacity;
    }
}
