package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The player's view of the last applied snapshot and the updates still pending (TaskRunnable case 13). */
public final class PlayerState {
    public final List<TrackHolder> tracks = new ArrayList<>();
    public final TimelinePeriod period = new TimelinePeriod();
    public final PlaybackNotifier notifier;
    public PlaybackSnapshot lastInfo;
    public int pendingCount;
    public int lastValue;
    public boolean hasPendingUpdate;
    public int lastIndex = -1;
    public long lastPosition;

    public PlayerState(PlaybackNotifier notifier, PlaybackSnapshot initial) {
        this.notifier = notifier;
        this.lastInfo = initial;
    }

    public int currentIndex() {
        return lastIndex;
    }

    public void notifyPlayback(PlaybackSnapshot info, int reason, boolean discontinuity, int discontinuityReason,
            long startPositionMs, int oldIndex) {
        lastInfo = info;
        notifier.onPlayback(info, reason, discontinuity, discontinuityReason, startPositionMs, oldIndex);
    }
}
