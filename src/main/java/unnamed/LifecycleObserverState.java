package unnamed;

import androidx.lifecycle.LifecycleRegistry;

/** Process-wide start/resume counts; MultiTaskRunnable case 12 dispatches the delayed pause and stop. */
public final class LifecycleObserverState {
    public final LifecycleRegistry registry;
    public int startedCount;
    public int resumedCount;
    public boolean paused = true;
    public boolean stopped = true;

    public LifecycleObserverState(LifecycleRegistry registry) {
        this.registry = registry;
    }
}
