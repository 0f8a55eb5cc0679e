package unnamed;

import android.view.MenuItem;

/** Schedules and cancels the delayed work of a menu item. */
public interface TaskScheduler {
    void cancelPending(TaskToken token, MenuItem item);
    void scheduleNext(TaskToken token, Task task);
}
