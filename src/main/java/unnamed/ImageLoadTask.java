package unnamed;

/** An image load whose decoded result is handed over by deliver; set result first. */
public abstract class ImageLoadTask {
    public Object result;

    public abstract void deliver();
}
