package unnamed;

/** A lyrics request in flight; emitter receives its results. */
public final class LyricsRequestState {
    public Object emitter;
}
