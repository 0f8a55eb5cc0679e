package unnamed;

/**
 * The callback a default QueueHolder registers first; it does nothing.
 */
public final class NoOpCallback {
}
