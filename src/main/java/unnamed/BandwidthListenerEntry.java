package unnamed;

import android.os.Handler;

/** A bandwidth listener and the handler it is called on; released entries are skipped. */
public final class BandwidthListenerEntry {
    public final Handler handler;
    public final BandwidthListener listener;
    public boolean released;

    public BandwidthListenerEntry(Handler handler, BandwidthListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
