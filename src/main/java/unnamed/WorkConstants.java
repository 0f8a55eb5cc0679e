package unnamed;

/** Log tag of the background work code. */
public final class WorkConstants {
    public static final String TAG = "WorkConstraints";

    private WorkConstants() {
    }
}
