package unnamed;

import android.os.RemoteException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.cast.zzfe;
import com.google.android.gms.internal.cast.zzfk;
import com.google.android.gms.internal.cast.zzfp;
import com.google.android.gms.internal.cast.zzfq;
import com.google.android.gms.internal.cast.zzfr;
import com.google.android.gms.internal.cast.zzfv;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A remote call run by a cast API client; caseId picks the call. Case 4: asks the cast service
 * for the analytics consent and completes the task with its response.
 */
public final class ApiCallWrapper implements RemoteCall {
    public final int caseId;
    public final Object target;

    public ApiCallWrapper(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        switch (this.caseId) {
            case 4:
            default:
                final TaskCompletionSource tcs = (TaskCompletionSource) source;
                ((zzfp) ((zzfv) client).getService()).zze(new zzfr() {
                    @Override
                    public void zzb(Status status, zzfk response) {
                        TaskUtil.setResultOrApiException(status, new zzfe(new zzfq(Status.RESULT_SUCCESS, response)), tcs);
                    }
                });
                return;
        }
    }
}
