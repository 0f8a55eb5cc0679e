package unnamed;

import java.util.function.Function;

/** A sort key for Comparator.comparing, by kind; kind 0: the value itself. */
public final class SortKeyFunction<T extends Comparable<? super T>> implements Function<T, T> {
    public final int kind;

    public SortKeyFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public T apply(T value) {
        return value;
    }
}
