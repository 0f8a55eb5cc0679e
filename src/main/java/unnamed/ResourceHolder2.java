package unnamed;

/** A resource held while a runnable runs and released after it (TaskRunnable case 0). */
public interface ResourceHolder2 {
    void release();
}
