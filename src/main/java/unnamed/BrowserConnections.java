package unnamed;

import android.os.Handler;
import android.os.IBinder;

import androidx.collection.ArrayMap;

/** The media browser service's connected browsers, keyed by their callbacks' binder, and its handler. */
public final class BrowserConnections {
    public final Handler handler;
    public final ArrayMap<IBinder, ServiceHolder> connections = new ArrayMap<>();

    public BrowserConnections(Handler handler) {
        this.handler = handler;
    }
}
