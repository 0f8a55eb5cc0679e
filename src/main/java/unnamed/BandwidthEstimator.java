package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * Bitrate estimate seeded per network type; DispatchRunnable case 12 recomputes it when the
 * network type changes.
 */
public final class BandwidthEstimator {
    public final Context context;
    public final Map<Integer, Long> initialBitrateEstimates;
    public final BandwidthEventDispatcher eventDispatcher = new BandwidthEventDispatcher();
    public final SlidingPercentile slidingPercentile = new SlidingPercentile();
    public final Object clock;
    public final boolean resetOnNetworkTypeChange;
    public int networkType;
    public String countryCode;
    public long bitrateEstimate;
    public long lastReportedBitrate;

    public BandwidthEstimator(Context context, Map<Integer, Long> initialBitrateEstimates, Object clock, boolean resetOnNetworkTypeChange) {
        this.context = context;
        this.initialBitrateEstimates = initialBitrateEstimates;
        this.clock = clock;
        this.resetOnNetworkTypeChange = resetOnNetworkTypeChange;
    }

    /** The initial estimate for networkType, else the one for type 0, else 1000000. */
    public long computeLevel(int networkType) {
        Long estimate = initialBitrateEstimates.get(networkType);
        if (estimate == null) {
            estimate = initialBitrateEstimates.get(0);
        }
        if (estimate == null) {
            estimate = 1000000L;
        }
        return estimate;
    }
}
