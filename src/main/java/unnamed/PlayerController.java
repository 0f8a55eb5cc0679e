package unnamed;

/** A player prepared under its lock (TaskRunnable case 1). */
public abstract class PlayerController {
    public final Object lock = new Object();

    public abstract void prepare();
}
