package unnamed;

/** Work that runs only while its constraints hold (TaskRunnable case 9). */
public final class ConstraintTrackingState {
    public final Object lock = new Object();
    public volatile boolean areConstraintsUnmet;
    public final ResultFuture future = new ResultFuture();
}
