package unnamed;

/** Reports only the first error to its callback (TaskRunnable case 16). */
public final class ErrorHandler {
    public boolean reported;
    public ErrorCallback callback;

    public ErrorHandler(ErrorCallback callback) {
        this.callback = callback;
    }
}
