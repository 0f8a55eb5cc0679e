package unnamed;

/** Told when an InactivityMonitor's idle time runs out. */
public interface TimeoutHandler {
    void onTimeout();
}
