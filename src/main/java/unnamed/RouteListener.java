package unnamed;

/** Told once MediaUtil.audioManager is set (TaskRunnable case 2). */
public interface RouteListener {
    void onAudioManagerReady();
}
