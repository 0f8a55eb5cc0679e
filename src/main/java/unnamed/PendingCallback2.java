package unnamed;

import kotlin.Lazy;

/** A runnable posted at most once at a time on a lazily made Handler; MultiTaskRunnable case 0 cancels it. */
public final class PendingCallback2 {
    public final Lazy handlerLazy;
    public final Runnable pendingRunnable;
    public boolean scheduled;
    public int pendingFrames;

    public PendingCallback2(Lazy handlerLazy, Runnable pendingRunnable) {
        this.handlerLazy = handlerLazy;
        this.pendingRunnable = pendingRunnable;
    }
}
