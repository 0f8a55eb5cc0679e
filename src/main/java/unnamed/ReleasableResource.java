package unnamed;

/** Something whose resources are released (MultiTaskRunnable case 14). */
public interface ReleasableResource {
    void release();
}
