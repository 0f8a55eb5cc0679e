package unnamed;

/** An operation whose failure is handled when DispatchRunnable case 2 runs. */
public abstract class PendingOperation {
    public static void handleError(PendingOperation operation) {
        operation.onError();
    }

    protected abstract void onError();
}
