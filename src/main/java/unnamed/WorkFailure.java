package unnamed;

/** The failure given to a work future whose constraints are no longer met. */
public final class WorkFailure extends Exception {
    public WorkFailure() {
        super("Constraints not met");
    }
}
