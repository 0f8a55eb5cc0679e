package unnamed;

/** An action posted to run later (DispatchRunnable case 17). */
public interface DeferredAction {
    void invoke();
}
