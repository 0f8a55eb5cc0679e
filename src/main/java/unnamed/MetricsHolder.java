package unnamed;

import android.media.metrics.PlaybackSession;

/** The platform metrics session that playback events are reported to (TaskRunnable cases 19-22). */
public final class MetricsHolder {
    public final PlaybackSession owner;

    public MetricsHolder(PlaybackSession owner) {
        this.owner = owner;
    }
}
