package unnamed;

import android.os.Binder;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Binder sent with a cast listener call; the source completes the call's task. */
public final class CastListenerCallback extends Binder {
    public final ListenerHost host;
    public final TaskCompletionSource source;

    public CastListenerCallback(ListenerHost host, TaskCompletionSource source) {
        this.host = host;
        this.source = source;
    }
}
