package unnamed;

/** Told of a new playback snapshot once pending updates reach zero. */
public interface PlaybackNotifier {
    void onPlayback(PlaybackSnapshot info, int reason, boolean discontinuity, int discontinuityReason,
            long startPositionMs, int oldIndex);
}
