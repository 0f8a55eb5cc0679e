package unnamed;

/** An index waiting to be applied; DispatchRunnable case 6 clears it to -1. */
public final class PendingIndexHolder {
    public int pendingIndex = -1;
}
