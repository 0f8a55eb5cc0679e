package unnamed;

import java.util.ArrayList;

/** Bitrate samples kept for the estimate; cleared when the network type changes. */
public final class SlidingPercentile {
    public final ArrayList<Long> samples = new ArrayList<>();
}
