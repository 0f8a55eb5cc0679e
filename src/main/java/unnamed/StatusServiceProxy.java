package unnamed;

import android.os.IBinder;

/** Remote service taking status calls. */
public final class StatusServiceProxy extends RemoteServiceProxy {
    public StatusServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
