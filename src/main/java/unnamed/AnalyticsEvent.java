package unnamed;

import com.google.android.datatransport.Transport;
import com.google.android.gms.cast.internal.Logger;

/**
 * The cast analytics client's state read by DeferredTaskRunnable's default case and
 * ColorResource's analytics case. priority holds an ordinal + 1; 0 means no value.
 */
public final class AnalyticsEvent {
    public static final Logger LOGGER = new Logger("ClientCastAnalytics");

    public WorkerManager workerManager;
    public String title;
    public Long subtitle;
    public int priority;
    public Transport<Object> sender;
}
