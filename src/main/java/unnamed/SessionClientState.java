package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Connection state of a session client; at most one pending source, guarded by lock. */
public abstract class SessionClientState {
    public final Object lock = new Object();
    public TaskCompletionSource pendingSource;

    public abstract void checkConnected();
}
