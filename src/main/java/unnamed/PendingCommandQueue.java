package unnamed;

/** Commands queued for a player; flush hands on every pending one (TaskRunnable case 1). */
public interface PendingCommandQueue {
    void flush();
}
