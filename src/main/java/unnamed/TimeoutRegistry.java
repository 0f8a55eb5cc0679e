package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The task completion sources still waiting; each removes itself when its task completes
 * (QueueHolder kind 17).
 */
public final class TimeoutRegistry {
    public final Map timeouts = Collections.synchronizedMap(new WeakHashMap());
}
