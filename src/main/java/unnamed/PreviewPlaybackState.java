package unnamed;

/** Where a song preview stands: nothing loaded, fading out, or armed to play (alone or from a playlist). */
public enum PreviewPlaybackState {
    IDLE,
    FADING,
    ARMED,
    ARMED_PLAYLIST,
}
