package unnamed;

/** What a finished piece of background work returns. */
public final class WorkResult {
    public final boolean success;

    public WorkResult(boolean success) {
        this.success = success;
    }
}
