package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Runnable posted as a timeout; caseId picks what it ends. Case 22: the cast analytics consent
 * check (DeferredTaskRunnable's default case), completed with false unless already answered.
 * Case 19: a browser whose binder died (target a TargetWrapper over a ServiceHolder) is removed
 * from the service's connections.
 */
public final class TimeoutRunnable implements Runnable {
    public final int caseId;
    public final Object target;

    public TimeoutRunnable(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 19:
                ServiceHolder record = (ServiceHolder) ((TargetWrapper) this.target).target;
                record.connection.connections.remove(record.callbacks.asBinder());
                return;
            case 22:
            default:
                TaskListener.LOGGER.d("get checkbox consent timed out", new Object[0]);
                ((TaskCompletionSource) this.target).trySetResult(Boolean.FALSE);
                return;
        }
    }
}
