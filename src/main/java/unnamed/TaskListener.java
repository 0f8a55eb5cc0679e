package unnamed;

import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.internal.cast.zzfe;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the consent source of DeferredTaskRunnable's default case: true only for a present
 * response that says yes; a failure completes it with false.
 */
public final class TaskListener implements OnSuccessListener, OnFailureListener {
    static final Logger LOGGER = new Logger("AnalyticsConsent");

    public final TaskCompletionSource tcs;

    public TaskListener(TaskCompletionSource tcs) {
        this.tcs = tcs;
    }

    @Override
    public final void onSuccess(Object result) {
        zzfe response = (zzfe) result;
        this.tcs.trySetResult(Boolean.valueOf(response != null && response.zza()));
    }

    @Override
    public final void onFailure(Exception e) {
        LOGGER.d(e, "get checkbox consent failed", new Object[0]);
        this.tcs.trySetResult(Boolean.FALSE);
    }
}
