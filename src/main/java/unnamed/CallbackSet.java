package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What a default QueueHolder keeps of its callbacks: the pass-through ones and the values the
 * value-carrying ones hold, in the order they came.
 */
public final class CallbackSet {
    public final List<PassThroughHolder> passThroughs = new ArrayList<>();
    public final List<Object> values = new ArrayList<>();

    public void addPassThrough(PassThroughHolder holder) {
        this.passThroughs.add(holder);
    }

    public void addValue(Object value) {
        this.values.add(value);
    }
}
