package unnamed;

/** Counts idle time; DispatchRunnable case 0 fires timeoutHandler once idleTime reaches 300000 ms. */
public final class InactivityMonitor {
    public long idleTime;
    public TimeoutHandler timeoutHandler;

    public InactivityMonitor(TimeoutHandler timeoutHandler) {
        this.timeoutHandler = timeoutHandler;
    }
}
