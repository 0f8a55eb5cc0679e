package unnamed;

/** A refresh posted to run later (DispatchRunnable case 23). */
public interface PendingRefresh {
    void refresh();
}
