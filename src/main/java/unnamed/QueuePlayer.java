package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The player's queue in one slot: items, shuffle order and the playback info shown to callers
 * (TypedHolder's queue role). */
public abstract class QueuePlayer implements PlaybackController {
    public final ArrayList items = new ArrayList();
    public ShuffleSequence shuffle;
    public InternalPlayer internalPlayer;
    public PlaybackSnapshot playbackInfo;
    public int pendingIndex = -1;
    public int pendingOperationAcks;
    public boolean lazyPreparation;

    public abstract QueueTimeline getCurrentTimeline();

    public abstract void removeMediaItems(int fromIndex, int toIndex);

    public abstract void clear();

    public abstract Long getDurationUs();

    public abstract void checkThread();

    public abstract ArrayList buildItems(List mediaItems);

    public abstract void setItems(List sources, boolean resetPosition);

    public abstract Object getPeriodPosition(MediaTimeline oldTimeline, QueueTimeline newTimeline, long contentPositionMs,
            int windowIndex);

    public abstract long getContentPosition(PlaybackSnapshot info);

    public abstract int getCurrentWindowIndex(PlaybackSnapshot info);

    public abstract PlaybackSnapshot maskTimeline(PlaybackSnapshot info, QueueTimeline timeline, Object periodPosition);

    public abstract void updatePlaybackInfo(PlaybackSnapshot info, int timelineChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long startPositionMs, int oldMaskingIndex);
}
