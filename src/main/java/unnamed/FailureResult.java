package unnamed;

/** A response body that marks a failed lyrics lookup. */
public final class FailureResult {
}
