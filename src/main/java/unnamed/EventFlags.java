package unnamed;

import java.util.HashSet;
import java.util.Set;

/** The event kinds a listener was handed since its last iteration-finished event. */
public final class EventFlags {
    private final Set<Integer> flags = new HashSet<>();

    /** -1 marks an event without a kind. */
    public void add(int flag) {
        if (flag != -1) flags.add(flag);
    }

    /** Hands the kinds on and starts afresh. */
    public Set<Integer> run() {
        Set<Integer> out = new HashSet<>(flags);
        flags.clear();
        return out;
    }
}
