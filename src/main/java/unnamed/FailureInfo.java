package unnamed;

/** Message of a failed lyrics download. */
public final class FailureInfo {
    public final String message;

    public FailureInfo(String message) {
        this.message = message;
    }
}
