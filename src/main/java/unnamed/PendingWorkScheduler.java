package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.CoroutineContext;

/**
 * Work counted as pending and launched once in the owner's coroutine scope (DispatchRunnable case
 * 16); the launched job runs runPending.
 */
public abstract class PendingWorkScheduler {
    public final PendingWorkOwner owner;
    public final CoroutineContext tag;
    public final AtomicBoolean launched = new AtomicBoolean(false);
    public int pendingCount;

    public PendingWorkScheduler(PendingWorkOwner owner, CoroutineContext tag) {
        this.owner = owner;
        this.tag = tag;
    }

    public abstract void runPending();
}
