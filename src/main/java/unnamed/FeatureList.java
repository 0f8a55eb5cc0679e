package unnamed;

import java.util.List;

/** Encodings assumed when nothing better is known. */
public final class FeatureList {
    public final List<Integer> encodings;
    /** A connection result code where a FeatureList reports one (TypedHolder.newState): 0 is success. */
    public int flags;

    public FeatureList(List<Integer> encodings) {
        this.encodings = encodings;
    }
}
