package unnamed;

import java.util.HashSet;
import java.util.Set;

/** The task sources still waiting for an answer, guarded by lock; each leaves once its task completes. */
public final class TaskRegistry {
    public final Object lock = new Object();
    public final Set pending = new HashSet();
}
