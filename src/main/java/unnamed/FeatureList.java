package unnamed;

import java.util.List;

/** Encodings assumed when nothing better is known. */
public final class FeatureList {
    public final List<Integer> encodings;

    public FeatureList(List<Integer> encodings) {
        this.encodings = encodings;
    }
}
