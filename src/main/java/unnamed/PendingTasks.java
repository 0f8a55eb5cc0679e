package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Completions still pending, guarded by lock; each leaves when its task completes.
 */
public final class PendingTasks {
    public final Object lock = new Object();
    public final Queue pending = new ArrayDeque();
}
