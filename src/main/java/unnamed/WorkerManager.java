package unnamed;

import android.os.Handler;
import com.google.android.gms.internal.cast.zzfd;

/**
 * State of the cast analytics consent check that DeferredTaskRunnable's default case runs: the
 * cast API client asked, the handler that posts the timeout, and the timeout in seconds.
 */
public final class WorkerManager {
    public zzfd client;
    public Handler handler;
    public long timeoutSeconds;
}
