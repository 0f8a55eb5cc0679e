package unnamed;

import android.content.Context;

/** The player's bandwidth meter. */
public final class BandwidthTracker {
    public final Context context;
    public final boolean resetOnNetworkChange;

    public BandwidthTracker(Context context, boolean resetOnNetworkChange) {
        this.context = context;
        this.resetOnNetworkChange = resetOnNetworkChange;
    }
}
