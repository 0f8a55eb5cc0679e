package unnamed;

import android.os.IInterface;

/**
 * One browser connected to the media browser service, with the callbacks it is reached through.
 * When its binder dies (TargetWrapper.scheduleTimeout), TimeoutRunnable case 19 drops it from the
 * service's connections on the service handler.
 */
public final class ServiceHolder {
    public final BrowserConnections connection;
    public final IInterface callbacks;

    public ServiceHolder(BrowserConnections connection, IInterface callbacks) {
        this.connection = connection;
        this.callbacks = callbacks;
    }
}
