package unnamed;

/** Refreshes what it shows (DispatchRunnable case 15). */
public interface RefreshController {
    void refresh();
}
