package unnamed;

import android.os.IBinder;

/** Remote service taking listener calls. */
public final class ListenerServiceProxy extends RemoteServiceProxy {
    public ListenerServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
