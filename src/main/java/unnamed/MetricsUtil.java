package unnamed;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.PlaybackStateEvent;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import java.util.concurrent.Executor;

/** Reports playback events to the platform's media metrics, and listens for telephony display info. */
public final class MetricsUtil {
    private MetricsUtil() {
    }

    public static void reportNetwork(PlaybackSession session, NetworkEvent event) {
        session.reportNetworkEvent(event);
    }

    public static void reportError(PlaybackSession session, PlaybackErrorEvent event) {
        session.reportPlaybackErrorEvent(event);
    }

    public static void reportMetrics(PlaybackSession session, PlaybackMetrics metrics) {
        session.reportPlaybackMetrics(metrics);
    }

    public static void reportState(PlaybackSession session, PlaybackStateEvent event) {
        session.reportPlaybackStateEvent(event);
    }

    public static void registerCallback(TelephonyManager manager, Executor executor, TelephonyCallback callback) {
        manager.registerTelephonyCallback(executor, callback);
    }
}
