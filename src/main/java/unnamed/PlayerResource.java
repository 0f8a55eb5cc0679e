package unnamed;

/** A player part let go of by DispatchRunnable case 7. */
public interface PlayerResource {
    void release();
}
